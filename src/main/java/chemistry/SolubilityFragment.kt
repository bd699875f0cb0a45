/*
 * Draws the solubility table on a zoomable spreadsheet. onViewCreated loads the anion rows in the
 * environment's language and the cation names, registers the fragment with the sheet and adds one
 * frame per cell, and createCellView builds each frame's view from its column and row. Row 0 holds
 * the headings and each later row one anion, so data rows read the arrays at row - 1, while cation
 * columns are counted from firstCation. The menu's info item opens the legend.
 */
package chemistry

import analytics.AnalyticsReporter
import analytics.FormulaText
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chemistry.binding.SolubilityInfoBinding
import app.ui.base.AppLinkFragment
import cells.CellFrame
import com.elrotor.R
import com.elrotor.data.SolubilityData
import com.elrotor.data.SolubilityData.Solubility
import com.elrotor.layouts.ZoomableSpreadsheetLayout
import screen.ScreenFragment

/**
 * The solubility tab: the solubility table on the zoomable spreadsheet, anions down the side with
 * their names, cations across the top, each cell the solubility class's letter on its colour. Its
 * info item opens the legend.
 */
class SolubilityFragment :
    AppLinkFragment(R.layout.fragment_solubility, AnalyticsReporter.Screen.SolubilityTable),
    ZoomableSpreadsheetLayout.Adapter {

    // Frames in the sheet's units: the anion's formula two wide, its name three, each cation one.
    private val nameColumn = 2
    /**
     * With nameColumn 2, the name frame is 5 - 2 = 3 columns wide, and cation i sits in column 5 +
     * i.
     */
    private val firstCation = 5

    /**
     * Filled in onViewCreated and read by createCellView, so no cell view can be built before the
     * view is created.
     */
    private lateinit var ionRows: Array<SolubilityData.IonRow>
    private lateinit var cationNames: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the info item never appears.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ionRows = SolubilityData.getIonRows(environment.language)
        cationNames = SolubilityData.getCationNames()

        val spreadsheet = view.findViewById<ZoomableSpreadsheetLayout>(R.id.zoomable_spreadsheet)!!
        spreadsheet.setGenerators(this)
        val builder = spreadsheet.createGridHost()
        // The range is inclusive, giving ionRows.size + 1 rows: heading row 0 plus one per anion,
        // e.g. 10 anions make rows 0 to 10.
        for (row in 0..ionRows.size) {
            builder.addItem(CellFrame(0, row, nameColumn, 1))
            builder.addItem(CellFrame(nameColumn, row, firstCation - nameColumn, 1))
            // Each row gets one single-cell frame per cation, so the frame count is rows × (2 +
            // cation count).
            cationNames.indices.forEach { builder.addItem(CellFrame(firstCation + it, row, 1, 1)) }
        }
        builder.flushNow()
    }

    override fun attach(context: Context) {
    }

    override fun createCellView(frame: CellFrame, value: Any?, context: Context): View {
        val column = frame.position.column
        val row = frame.position.row
        // The branches are checked in order, so the else branch only sees cation columns below the
        // heading row.
        return when {
            column == 0 && row == 0 -> cell(context, getString(R.string.Anions), Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            // row - 1 skips the heading row: row 1 shows the first anion.
            column == 0 -> cell(context, FormulaText.expandGroup(ionRows[row - 1].anion), Gravity.START or Gravity.CENTER_VERTICAL)
            column == nameColumn && row == 0 -> cell(context, getString(R.string.Cations), Gravity.END or Gravity.BOTTOM)
            column == nameColumn -> cell(context, ionRows[row - 1].name, Gravity.START or Gravity.CENTER_VERTICAL)
            row == 0 -> cell(context, FormulaText.expandGroup(cationNames[column - firstCation]), Gravity.CENTER)
            else -> {
                // The cation index comes first and the anion index second: frame (7, 3) asks for
                // cell (2, 2).
                val data = SolubilityData.getCell(column - firstCation, row - 1)
                cell(context, data.text, Gravity.CENTER, colorOf(data.solubility))
            }
        }
    }

    /**
     * With no else branch, each Solubility value maps to its own colour resource.
     */
    private fun colorOf(solubility: Solubility) = when (solubility) {
        Solubility.Dissolves -> R.color.solubility_table_dissolves
        Solubility.LittleDissolves -> R.color.solubility_table_little_dissolves
        Solubility.Insoluble -> R.color.solubility_table_insoluble
        Solubility.DecomposesInWater -> R.color.solubility_table_decomposes_in_water
    }

    /**
     * Headings, formulas and names keep the default background; only data cells pass a class
     * colour. The padding is in pixels, on the sides only.
     */
    private fun cell(context: Context, text: CharSequence, gravity: Int, color: Int = R.color.solubility_table_cell_background) =
        TextView(context).apply {
            this.text = text
            this.gravity = gravity
            val padding = resources.getDimensionPixelSize(R.dimen.solubility_table_text_padding)
            setPadding(padding, 0, padding, 0)
            setTextColor(ContextCompat.getColor(context, R.color.table_text_color))
            setBackgroundResource(color)
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.solubility_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_info) {
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            SolubilityInfoFragment().show(childFragmentManager, "solubility info")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The legend: what each class's letter and colour mean. */
    class SolubilityInfoFragment : ScreenFragment(AnalyticsReporter.Screen.SolubilityTableInfo) {
        /**
         * Inflated without attaching; the fragment adds the returned root to the container itself.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            SolubilityInfoBinding.inflate(inflater, container, false).root
    }
}
