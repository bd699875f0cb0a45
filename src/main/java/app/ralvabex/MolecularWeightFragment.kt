/*
 * Shows a value for each pairing of a radical and a functional group, read from an inline JSON
 * object. onViewCreated parses the JSON into data. It then adds frames for a 2-by-2 corner header,
 * a header spanning all group columns, a row of group formulas, columns for radical formulas and
 * names, and one body cell per pair. createCellView maps each frame position back to one of these
 * parts, offsetting rows and columns by 2 for the header rows and label columns.
 */
package app.ralvabex

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elrotor.R
import com.elrotor.layouts.ZoomableSpreadsheetLayout
import io.sentry.Sentry
import app.chem.ElementTable as MolecularWeights
import app.jaltatix.AlkylRadicalNames.getNamesByLocale as namesByLocale
import app.jaltatix.ChemistryLabels.getLabelsByLocale as labelsByLocale
import org.json.JSONException
import org.json.JSONObject
import cells.CellFrame as Frame
import analytics.AnalyticsReporter
import analytics.FormulaText.FormulaFormatter

class MolecularWeightFragment : TableFragment(
    R.layout.activity_molecular_weight,
    AnalyticsReporter.Screen.MolecularWeightsOfOrganicSubstancesTable
), ZoomableSpreadsheetLayout.Adapter {
    lateinit var data: MolecularWeights
    override fun initGenerators() {
        getSpreadsheetLayout().setGenerators(this)
    }

    /**
     * labelFactory is shared, so the size is set just before each view is created; each kind of
     * cell passes its own size.
     */
    private fun createTextView(
        value: String,
        fontSize: Float
    ): TextView {
        labelFactory.setSize(fontSize)
        return labelFactory.createValueView(value)
    }

    override fun attach(context: Context) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The object lists 7 radicals, 9 functional groups and 63 values, one per
            // radical–group pair.
            val matrix = JSONObject("{\n" +
                    "\"functional_groups\" : [\"—H\", \"—Cl\", \"—Br\", \"—OH\", \"—NO2\", \"—NH2\", \"—CHO\", \"—COOH\", \"—C6H5\"],\n" +
                    "\"radicals\" : [\n" +
                    "\t\"CH3—\",\n" +
                    "\t\"C2H5—\",\n" +
                    "\t\"C3H7—\",\n" +
                    "\t\"C4H9—\",\n" +
                    "\t\"CH2=CH—\",\n" +
                    "\t\"C6H5—\",\n" +
                    "\t\"CH3CO—\"\n" +
                    "],\n" +
                    "\"values\" : [\n" +
                    "\t16, 50, 95, 32, 61, 31, 44, 60, 92,\n" +
                    "\t30, 65, 109, 46, 75, 45, 58, 74, 106,\n" +
                    "\t44, 79, 123, 60, 89, 59, 72, 88, 120,\n" +
                    "\t58, 93, 137, 74, 103, 73, 86, 102, 134,\n" +
                    "\t28, 63, 107, \"-\", 73, 43, 56, 72, 104,\n" +
                    "\t78, 113, 157, 94, 123, 93, 106, 122, 154,\n" +
                    "\t44, 78, 123, 60, 89, 59, 72, 88, 120\n" +
                    "\t]\n" +
                    "}")
            data = MolecularWeights(
                matrix,
                namesByLocale(),
                labelsByLocale(),
                environment
            )
        } catch (e: JSONException) {
            // A parse error is reported to Sentry and is not rethrown.
            Sentry.captureException(e)
        }
        val builder = getSpreadsheetLayout().createGridHost()
        // Corner header covering columns 0–1 and rows 0–1, above the radical formula and name
        // columns.
        builder.addItem(
            Frame(
                0,
                0,
                2,
                2
            )
        )
        // One header in row 0 spanning every functional-group column, starting at column 2.
        builder.addItem(
            Frame(
                2,
                0,
                data.functionalGroups.size,
                1
            )
        )
        // Radical i goes to row i + 2, below the two header rows.
        for ((i, _) in data.radicals.withIndex()) {
            builder.addItem(
                Frame(
                    0,
                    i + 2,
                    1,
                    1
                )
            )
            builder.addItem(
                Frame(
                    1,
                    i + 2,
                    1,
                    1
                )
            )
        }
        for ((i, _) in data.functionalGroups.withIndex()) {
            builder.addItem(
                Frame(
                    i + 2,
                    1,
                    1,
                    1
                )
            )
            // Body cell for group i and radical i2. With 7 radicals and 9 groups, the grid reaches
            // column 10 and row 8.
            for ((i2, _) in data.radicals.withIndex()) {
                builder.addItem(
                    Frame(
                        i + 2,
                        i2 + 2,
                        1,
                        1
                    )
                )
            }
        }
        builder.flushNow()
    }

    override fun createCellView(frame: Frame, value: Any?, androidContext: Context): View {
        val column = frame.position.column
        val row = frame.position.row
        // The corner frame also sits in column 0 and row 0, so it is checked before the row-0
        // group header and the column-0 radical labels.
        if (column == 0 && row == 0) return labelFactory.createHeaderView(data.radicalsHeader)
        if (row == 0) return labelFactory.createHeaderView(data.functionalGroupsHeader)
        if (column == 0) return createTextView(
            FormulaFormatter.normalizeFormula(
                data.radicals[row - 2]
            ), 11.0f
        )
        if (column == 1) return createTextView(
            data.radicalNames[row - 2],
            13.0f
        )
        if (row == 1) return createTextView(
            FormulaFormatter.normalizeFormula(
                data.functionalGroups[column - 2]
            ), 12.0f
        )
        // For example, column 4, row 3 reads matrix[1][2]: the second radical and the third
        // functional group.
        val result: Int? = data.matrix[row - 2][column - 2]
        // A missing value shows as an en dash.
        val resultText: String = if (result != null) numberFormatter(result) else "–"
        return createTextView(resultText, 13.0f)
    }
}
