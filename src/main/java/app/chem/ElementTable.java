/*
 * Builds a localized grid of integers from a JSON object, with radicals as rows and functional
 * groups as columns, filled from a flat values list. The three lists arrive as JSON text inside
 * string fields and are parsed here. The names and labels maps are keyed by Language, and lookup
 * picks the current language's entry or else the default's.
 */
package app.chem;

import java.lang.reflect.Array;
import java.util.Map;

import app.environment.AdEnvironment;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElementTable {

    public Integer[][] matrix;
    public Language language;
    public String[] radicals;
    public String[] functionalGroups;
    public String[] radicalNames;
    public String functionalGroupsHeader;
    public String title;
    public String radicalsHeader;

    public ElementTable(
        JSONObject jsonObject,
        Map names,
        Map labels,
        AdEnvironment env
    ) throws JSONException {
        JSONArray groupsArray = new JSONArray(
            jsonObject.getString("functional_groups")
        );
        JSONArray radicalsArray = new JSONArray(
            jsonObject.getString("radicals")
        );
        JSONArray valuesArray = new JSONArray(
            jsonObject.getString("values")
        );

        // The language must be set before the lookup calls below, which read it.
        this.language = env.getLanguage();

        int countOfFunctionGroups = groupsArray.length();
        int countOfRadicals = radicalsArray.length();
        int nextIndex = 0;

        functionalGroups = new String[countOfFunctionGroups];

        for (int n = 0; n < countOfFunctionGroups; n++) {
            this.functionalGroups[n] = groupsArray.getString(n);
        }
        this.radicals = new String[countOfRadicals];

        for (int n = 0; n < countOfRadicals; n++) {
            this.radicals[n] = radicalsArray.getString(n);
        }

        // The layout is row-major: cell [r][c] takes values[r * groupCount + c]. With 3 groups,
        // the value at index 4 lands in row 1, column 1.
        matrix = (Integer[][]) Array.newInstance(
            Integer.class,
            countOfRadicals,
            countOfFunctionGroups
        );

        // Values are read row by row; an entry that is not a number leaves its cell null.
        int valueIndex = 0;
        for (int row = 0; row < countOfRadicals; row++) {
            for (int column = 0; column < countOfFunctionGroups; column++) {
                try {
                    Integer[] rowValues = this.matrix[row];
                    // nextIndex is advanced before getInt, so a failed read still moves on and
                    // later cells stay aligned. A values list shorter than the grid leaves the
                    // trailing cells null.
                    nextIndex = valueIndex + 1;
                    rowValues[column] = valuesArray.getInt(valueIndex);
                } catch (JSONException e) {
                    this.matrix[row][column] = null;
                }
                valueIndex = nextIndex;
            }
        }

        Map map = lookup(names);

        radicalNames = new String[countOfRadicals];
        for (int n = 0; n < countOfRadicals; n++) {
            // A radical with no entry in the localized map gets a null name.
            radicalNames[n] = (String) map.get(radicals[n]);
        }

        Map labelMap = lookup(labels);
        this.functionalGroupsHeader = (String) labelMap.get("f");
        this.radicalsHeader = (String) labelMap.get("r");
        this.title = (String) labelMap.get("m");
    }

    /**
     * Returns null when neither the current nor the default language has an entry; the get calls
     * in the constructor then throw NullPointerException.
     */
    public final Map lookup(Map map) {
        Map localized = (Map) map.get(this.language);
        return localized == null ? (Map) map.get(Language.defaultLanguage()) : localized;
    }
}
