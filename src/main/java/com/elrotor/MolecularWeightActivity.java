/*
 * Shows a table of molecular weights of organic substances, built from three raw JSON resources,
 * in a SpreadsheetLayout for which this activity is the cell generator. onCreate loads the data
 * and reads sizes and colors, then passes itself to the layout, which at once asks getCell for
 * every position. After that it sizes two overlay labels to cover the blank header cells getCell
 * leaves for them. Columns 0 and 1 hold radical formulas and titles, and each later column holds
 * one function group; rows 0 and 1 are headers, and each later row holds one radical.
 */
package com.elrotor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.LayoutDirection;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrotor.data.MolecularWeightData;
import com.elrotor.layouts.SpreadsheetLayout;
import com.elrotor.ui.base.ToolbarActivity;
import com.elrotor.util.AppComponent;
import com.elrotor.util.RawResourceReader;
import com.elrotor.util.ScreenIds;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MolecularWeightActivity
        extends ToolbarActivity
        implements SpreadsheetLayout.CellGenerator {
    /**
     * getCell and the cell factories read these sizes and colors during setGenerators, so all of
     * them must be set before that call.
     */
    private int cellWidth;
    private int cellHeight;
    private int radicalFormulaWidth;
    private int radicalTitleWidth;
    private int cellBorder;
    private int backgroundColor;
    private int textColor;
    /**
     * This stays null if reading or parsing the JSON throws, because those exceptions are only
     * printed.
     */
    private MolecularWeightData data;
    private AppComponent appComponent;

    /**
     * Maps a grid position to a cell by subtracting two from the row and column for the header
     * rows and leading columns. For example, column 3, row 4 shows weights[2][1] at the default
     * width and font 13. Indices run up to the layout's own row and column counts, so those counts
     * must not exceed the data arrays plus two.
     */
    @Override
    public SpreadsheetLayout.CellGenerator.Cell getCell(int colIdx, int rowIdx, Context context) {
        String text = "";
        int fontSize = 13;
        int width = cellWidth;
        int height = cellHeight;
        if (colIdx == 0) {
            // first two rows lie under the radical label
            if (rowIdx == 0 || rowIdx == 1) {
                return createBlankCell(this, radicalFormulaWidth, cellHeight);
            }

            text = data.radicalFormulas[rowIdx - 2];
            width = radicalFormulaWidth;
            fontSize = 11;
        } else if (colIdx == 1) {
            // first two rows lie under the radical label
            if (rowIdx < 2) {
                return createBlankCell(this, radicalTitleWidth, cellHeight);
            }

            text = data.radicalTitles[rowIdx - 2];
            width = radicalTitleWidth;
            fontSize = 13;
        } else if (rowIdx == 0) {
            // first row lies under the function group label
            return createBlankCell(this, cellWidth, cellHeight);
        } else if (rowIdx == 1) {
            text = data.functionGroups[colIdx - 2];
            width = cellWidth;
            fontSize = 12;
        } else {
            Integer value = data.weights[rowIdx - 2][colIdx - 2];
            // A missing weight, stored as null, shows as a dash.
            text = (value != null) ? value.toString() : "-";
            width = cellWidth;
        }

        return createTextCell(context, width, height, fontSize, text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpActionBar();
        appComponent = ((ChemistryApplication) getApplication()).getAppComponent();
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("labelActivity"));

        setContentView(R.layout.activity_molecular_weight);

        // On SDK levels below 19 the root is fixed to left-to-right, so the table columns keep
        // their order.
        if (Build.VERSION.SDK_INT < 19) {
            View view = findViewById(R.id.root);
            view.setLayoutDirection(LayoutDirection.LTR);
        }

        Resources res = getResources();
        try {
            // Each resource is read as text and parsed; any read or parse failure skips building
            // data altogether.
            JSONObject organicSubstancesData = new JSONObject(RawResourceReader.readText(res.openRawResource(R.raw.molecular_weight_of_organic_substances)));
            JSONObject tableRadicalLocalizations = new JSONObject(RawResourceReader.readText(res.openRawResource(R.raw.molecular_weight_of_organic_substances_table_radicals_localizations)));
            JSONObject tableHeaderLocalizations = new JSONObject(RawResourceReader.readText(res.openRawResource(R.raw.molecular_weight_of_organic_substances_table_header_localizations)));
            data = new MolecularWeightData(organicSubstancesData, tableRadicalLocalizations, tableHeaderLocalizations);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        cellWidth = res.getDimensionPixelSize(R.dimen.molecular_weight_element_cell_width);
        cellHeight = res.getDimensionPixelSize(R.dimen.molecular_weight_element_cell_height);
        radicalFormulaWidth = res.getDimensionPixelSize(R.dimen.molecular_weight_radical_formula_width);
        radicalTitleWidth = res.getDimensionPixelSize(R.dimen.molecular_weight_radical_title_width);
        cellBorder = res.getDimensionPixelSize(R.dimen.molecular_weight_cell_border);
        backgroundColor = res.getColor(R.color.molecular_weight_table_background_color);
        textColor = res.getColor(R.color.table_text_color);

        // setGenerators rebuilds the whole grid right away through getCell, so data and every size
        // above must already be set.
        SpreadsheetLayout layout = (SpreadsheetLayout) findViewById(R.id.molecular_weight_spreadsheet);
        layout.setGenerators(this);

        TextView radicalText = (TextView) findViewById(R.id.text_radical);
        radicalText.setText(data.radicalHeader);

        TextView functionalGroupText = (TextView) findViewById(R.id.text_function_group);
        functionalGroupText.setText(data.functionGroupHeader);

        // The radical label covers two columns and two rows. With formula width 80, title width
        // 120, border 2 and cell height 40, it is 80 + 120 + 4 = 204 wide and 84 tall.
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) radicalText.getLayoutParams();
        textParams.width = radicalFormulaWidth + radicalTitleWidth + cellBorder * 2;
        textParams.height = cellHeight * 2 + cellBorder * 2;

        // The function-group label takes one cell width plus border per group, so five groups of
        // width 100 with border 2 give 510, and its height is one row plus border.
        textParams = (RelativeLayout.LayoutParams) functionalGroupText.getLayoutParams();
        textParams.width = (cellWidth + cellBorder) * data.functionGroups.length;
        textParams.height = cellHeight + cellBorder ;
    }

    /**
     * Blank cells fill the header positions under the overlay labels and are painted with the
     * table background, so the grid looks continuous.
     */
    private SpreadsheetLayout.CellGenerator.Cell createBlankCell(Context context, int width, int height) {
        View view = new View(context);
        view.setBackgroundColor(backgroundColor);
        return new SpreadsheetLayout.CellGenerator.Cell(view, width, height);
    }

    /**
     * Font size is in sp, and the text is centred both ways within the explicit width and height.
     */
    private SpreadsheetLayout.CellGenerator.Cell createTextCell(Context context, int width, int height, int fontSize, String text) {
        TextView view = new TextView(context);
        view.setBackgroundColor(backgroundColor);
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(fontSize);
        view.setText(text);
        return new SpreadsheetLayout.CellGenerator.Cell(view, width, height);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the activity; other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        // appComponent was set in onCreate, which always runs before onStart.
        super.onStart();
        appComponent.getAnalytics().logScreen(ScreenIds.Screen.MolecularWeightsOfOrganicSubstances, this);
    }
}
