/*
 * Shows each element's electronegativity and electron affinity in a three-column spreadsheet.
 * onViewCreated sets label sizing, loads the table, and adds one two-row header frame plus one
 * frame per element to each column. createCellView maps a frame's column and row back to a header
 * or an entry.
 */
package app.ralvabex

import android.content.Context
import android.os.Bundle
import android.view.View
import com.elrotor.R
import com.elrotor.layouts.ZoomableSpreadsheetLayout
import app.chem.ElectronegativityTable as Electronegativity
import cells.CellFrame as Frame
import analytics.AnalyticsReporter

class ElectronegativityFragment : TableFragment(
    R.layout.element_electronegativity_activity,
    AnalyticsReporter.Screen.ElectronegativityTable
), ZoomableSpreadsheetLayout.Adapter {
    lateinit var data: Electronegativity
    lateinit var rows: Array<Electronegativity.Item>
    /**
     * Number of rows each header frame covers; element i sits at row i + headerSize, and
     * createCellView subtracts it again.
     */
    private val headerSize = 2
    override fun initGenerators() {
        getSpreadsheetLayout().setGenerators(this)
    }

    override fun attach(context: Context) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val builder = getSpreadsheetLayout().createGridHost()
        labelFactory.setPadding(15.0f)
        labelFactory.setSize(15.0f)
        data = Electronegativity(environment)
        rows = data.entries

        // each column: a header spanning headerSize rows, then one cell per element
        (0 until 3).forEach { column ->
            builder.addItem(Frame(column, 0, 1, headerSize))
            rows.indices.forEach { element ->
                builder.addItem(Frame(column, element + headerSize, 1, 1))
            }
        }
        builder.flushNow()
    }

    override fun createCellView(frame: Frame, value: Any?, androidContext: Context): View {
        val column = frame.position.column
        val row = frame.position.row
        // Header frames start at row 0 and also cover row 1, so no frame starts at row 1.
        if (row == 0) {
            val header = when (column) {
                0 -> data.localizations.elements
                1 -> data.localizations.relativeValuesOfElectronegativity
                else -> data.localizations.electronAffinity
            }
            return labelFactory.createHeaderView(header)
        }
        val value = when (column) {
            // For example, row 4 maps to rows[2]. Column 0 shows the element text unchanged, and
            // the other columns go through numberFormatter.
            0 -> rows[row - headerSize].element
            1 -> numberFormatter(rows[row - headerSize].relativeValuesOfElectronegativity)
            else -> numberFormatter(rows[row - headerSize].electronAffinity)
        }
        return labelFactory.createValueView(value)
    }
}
