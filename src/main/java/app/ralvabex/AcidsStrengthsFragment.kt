/*
 * Shows acids in a three-column spreadsheet: a header row, then one row per acid with its formula
 * and pKa, and in column 0 one colored label per strength group spanning that group's rows.
 * onViewCreated loads data, then adds every cell frame to the grid builder. createCellView works
 * out which cell a frame is from its column and row. Both methods derive the group start rows from
 * the same group sizes, so they must change together.
 */
package app.ralvabex

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import app.table.VerticalTextView
import com.elrotor.R
import com.elrotor.layouts.ZoomableSpreadsheetLayout
import app.chem.AcidsStrengthsDataSource as AcidsStrengths
import app.chem.filterMediumAcids
import app.chem.filterStrongAcids
import app.chem.filterVeryStrongAcids
import app.chem.filterVeryWeakAcids
import app.chem.filterWeakAcids
import app.chem.formatLabels
import cells.CellFrame as Frame
import analytics.AnalyticsReporter
import analytics.FormulaText.FormulaFormatter
import java.text.Format
import java.text.NumberFormat

class AcidsStrengthsFragment : TableFragment(R.layout.acids_strengths_activity, AnalyticsReporter.Screen.AcidsStrengthsTable),
    ZoomableSpreadsheetLayout.Adapter {
    /**
     * Assigned in onViewCreated and read by createCellView, so cell views can only be built after
     * that.
     */
    lateinit var data: AcidsStrengths

    override fun initGenerators() {
        getSpreadsheetLayout().setGenerators(this)
    }

    override fun attach(context: Context) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded before any frame is added, because the group spans below depend on the group
        // sizes.
        data = AcidsStrengths.create(environment)
        val builder = getSpreadsheetLayout().createGridHost()

        // header row
        (0 until 3).forEach { column ->
            builder.addItem(Frame(column, 0, 1, 1))
        }

        // acids
        for ((i, _) in data.sortedStrengths.withIndex()) {
            // Acid i goes to row i + 1, leaving row 0 for the header; column 0 belongs to the
            // group frames.
            builder.addItem(Frame(1, i + 1, 1, 1))
            builder.addItem(Frame(2, i + 1, 1, 1))
        }

        // one frame per strength group in column 0, spanning the rows of its acids
        builder.addItem(Frame(0, 1, 1, data.filterVeryStrongAcids().size))
        // The group frames line up with the acid rows only if data.sortedStrengths lists the groups in this
        // order. With 2 very strong and 3 strong acids, the strong frame starts at row 3 and the
        // medium frame at row 6.
        builder.addItem(Frame(0, data.filterVeryStrongAcids().size + 1, 1, data.filterStrongAcids().size))
        builder.addItem(
            Frame(
                0,
                data.filterVeryStrongAcids().size + 1 + data.filterStrongAcids().size, 1, data.filterMediumAcids().size
            )
        )
        builder.addItem(
            Frame(
                0,
                data.filterVeryStrongAcids().size + 1 + data.filterStrongAcids()
                    .size + data.filterMediumAcids().size, 1, data.filterWeakAcids().size
            )
        )
        builder.addItem(
            Frame(
                0,
                data.filterVeryStrongAcids().size + 1 + data.filterStrongAcids()
                    .size + data.filterMediumAcids()
                    .size + data.filterWeakAcids().size, 1, data.filterVeryWeakAcids().size
            )
        )
        builder.flushNow()
    }

    override fun createCellView(frame: Frame, value: Any?, androidContext: Context): View {
        val column = frame.position.column
        val row = frame.position.row
        val height = frame.rowSpan
        // Only the three header frames start at row 0, and formatLabels supplies the label for
        // each column index.
        if (row == 0) {
            return labelFactory.createHeaderView(data.localization.formatLabels()[column])
        }
        if (column == 0) {
            val label = VerticalTextView(androidContext, false)
            label.setText(
                when (row) {
                    1 -> data.localization.veryStrongAcids
                    data.filterVeryStrongAcids().size + 1 -> data.localization.strongAcids
                    data.filterVeryStrongAcids().size + 1 + data.filterStrongAcids().size -> data.localization.mediumAcids
                    data.filterVeryStrongAcids().size + 1 + data.filterStrongAcids().size + data.filterMediumAcids().size -> data.localization.weakAcids
                    else -> data.localization.veryWeakAcids
                }
            )
            label.setBackgroundResource(
                when (row) {
                    1 -> R.color.acids_strengths_very_strong
                    data.filterVeryStrongAcids().size + 1 -> R.color.acids_strengths_strong
                    data.filterVeryStrongAcids().size + 1 + data.filterStrongAcids().size -> R.color.acids_strengths_medium
                    data.filterVeryStrongAcids().size + 1 + data.filterStrongAcids().size + data.filterMediumAcids().size -> R.color.acids_strengths_weak
                    else -> R.color.acids_strengths_very_weak
                }
            )
            label.setTextColor(labelFactory.textColor)
            label.setGravity(Gravity.CENTER)
            label.setPadding(0, height / 2 - 30, 0, 0)
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
            return label
        }
        if (column == 1) {
            // Row r holds sortedStrengths[r - 1], the same acid the frames in onViewCreated placed
            // there.
            return labelFactory.createValueView(FormulaFormatter.normalizeFormula(data.sortedStrengths[row - 1].formula))
        }
        // The pKa column uses java.text.NumberFormat for the default locale, not numberFormatter.
        val format: Format = NumberFormat.getInstance()
        return labelFactory.createValueView(format.format(data.sortedStrengths[row - 1].pKa))
    }
}
