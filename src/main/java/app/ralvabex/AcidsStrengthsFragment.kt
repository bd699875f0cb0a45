package app.ralvabex

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import app.table.VerticalTextView
import com.elrotor.R
import com.elrotor.layouts.ZoomableSpreadsheetLayout
import model.AcidsStrengths
import model.headers
import model.mediumAcids
import model.strongAcids
import model.veryStrongAcids
import model.veryWeakAcids
import model.weakAcids
import spreadsheet.Frame
import utils.Analytics
import analytics.FormulaText.FormulaFormatter
import java.text.Format
import java.text.NumberFormat

/**
 * Three-column table of strength group, formula and pKa, with one header row above the acids.
 */
class AcidsStrengthsFragment : TableFragment(R.layout.acids_strengths_activity, Analytics.ScreenId.AcidsStrengthsTable),
    ZoomableSpreadsheetLayout.Adapter {
    lateinit var data: AcidsStrengths

    override fun initGenerators() {
        getSpreadsheetLayout().setGenerators(this)
    }

    override fun prepare(context: Context) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded before any frame is built, because the frame positions come from the group sizes.
        data = AcidsStrengths.create(getEnvironment())
        val builder = getSpreadsheetLayout().frameBuilder()

        // header row
        (0 until 3).forEach { column ->
            builder.addItem(Frame(column, 0, 1, 1))
        }

        // acids
        for ((i, _) in data.acids.withIndex()) {
            // Acid i sits on row i + 1 because row 0 holds the headers.
            builder.addItem(Frame(1, i + 1, 1, 1))
            builder.addItem(Frame(2, i + 1, 1, 1))
        }

        // one frame per strength group in column 0, spanning the rows of its acids
        builder.addItem(Frame(0, 1, 1, veryStrongAcids(data).size))
        // The group frames line up with the acid rows only if data.acids lists the groups in this
        // order. With 2 very strong and 3 strong acids, the strong frame starts at row 3 and the
        // medium frame at row 6.
        builder.addItem(Frame(0, veryStrongAcids(data).size + 1, 1, strongAcids(data).size))
        builder.addItem(
            Frame(
                0,
                veryStrongAcids(data).size + 1 + strongAcids(data).size, 1, mediumAcids(data).size
            )
        )
        builder.addItem(
            Frame(
                0,
                veryStrongAcids(data).size + 1 + strongAcids(data)
                    .size + mediumAcids(data).size, 1, weakAcids(data).size
            )
        )
        builder.addItem(
            Frame(
                0,
                veryStrongAcids(data).size + 1 + strongAcids(data)
                    .size + mediumAcids(data)
                    .size + weakAcids(data).size, 1, veryWeakAcids(data).size
            )
        )
        builder.flushNow()
    }

    override fun createCellView(frame: Frame, context: Any?, androidContext: Context): View {
        val column = frame.origin.x
        val row = frame.origin.y
        val height = frame.size.y
        val width = frame.size.x
        if (row == 0) {
            return labelFactory.createHeaderView(headers(data.localization)[column])
        }
        // Column 0 cells are the group frames, so row here is a group's start row.
        if (column == 0) {
            val label = VerticalTextView(androidContext, false)
            label.setText(
                when (row) {
                    1 -> data.localization.veryStrong
                    veryStrongAcids(data).size + 1 -> data.localization.strong
                    veryStrongAcids(data).size + 1 + strongAcids(data).size -> data.localization.medium
                    veryStrongAcids(data).size + 1 + strongAcids(data).size + mediumAcids(data).size -> data.localization.weak
                    else -> data.localization.veryWeak
                }
            )
            label.setBackgroundResource(
                when (row) {
                    1 -> R.color.acids_strengths_very_strong
                    veryStrongAcids(data).size + 1 -> R.color.acids_strengths_strong
                    veryStrongAcids(data).size + 1 + strongAcids(data).size -> R.color.acids_strengths_medium
                    veryStrongAcids(data).size + 1 + strongAcids(data).size + mediumAcids(data).size -> R.color.acids_strengths_weak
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
            // Row 0 is the header, so acid rows are read at row - 1.
            return labelFactory.createValueView(FormulaFormatter.normalizeFormula(data.acids[row - 1].formula))
        }
        // Uses the default locale, so a pKa may show a comma as its decimal separator.
        val format: Format = NumberFormat.getInstance()
        return labelFactory.createValueView(format.format(data.acids[row - 1].pKa))
    }
}
