/*
 * Shows a table of oxidant/reductant pairs with their standard potentials in a zoomable
 * spreadsheet layout. onViewCreated loads the rows and the localized terms, then places every cell
 * frame on the grid; createCellView, from the adapter registered in initGenerators, builds each
 * frame's view from its column and row alone. Columns 2, 7 and 12 hold oxidant, reductant and
 * potential, each five columns wide; row 0 holds headers; and two-column bands at columns 0 and 17
 * run beside the data. rows and localizations must be assigned before any cell view is built.
 */
package app.ralvabex

import analytics.AnalyticsReporter
import analytics.FormulaText
import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.icu.text.NumberFormat
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.jaltatix.ElectrodePotentialTerms
import app.chem.ElectrodePotentials
import app.chem.Language
import app.chem.StandardElectrodePotentialsRow
import androidx.core.content.ContextCompat
import cells.CellFrame
import cells.CellPosition
import cells.CellSpan
import app.table.VerticalTextView
import com.elrotor.R
import com.elrotor.layouts.ZoomableSpreadsheetLayout

class StandardElectrodePotentialsFragment : TableFragment(
    R.layout.standard_electrode_potentials_activity,
    AnalyticsReporter.Screen.StandardElectrodePotentialsTable,
), ZoomableSpreadsheetLayout.Adapter {
    /**
     * This is lateinit, so reading it before onViewCreated assigns it throws.
     */
    private lateinit var rows: Array<StandardElectrodePotentialsRow>
    private lateinit var localizations: Map<String, String>
    private val backgroundColorRes = R.color.table_background_color
    /**
     * From API N the locale's ICU number format is used, which by default keeps at most three
     * fraction digits and uses the locale's decimal separator, so 0.7996 shows as "0.8". Below N,
     * Double.toString shows "0.7996".
     */
    private val valueFormatter: (Double) -> String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val numberFormat = NumberFormat.getNumberInstance();
        { value -> formatNumber(numberFormat, value) }
    } else {
        { value -> formatPlainDouble(value) }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun formatNumber(format: NumberFormat, value: Double): String = format.format(value)

    override fun attach(context: Context) {
    }

    override fun initGenerators() {
        getSpreadsheetLayout().setGenerators(this)
    }

    private fun createCellLabel(context: Context, text: String): View {
        val label = VerticalTextView(context, false)
        label.setTextColor(labelFactory.textColor)
        label.text = text
        label.gravity = Gravity.CENTER
        val padding = context.resources.getDimensionPixelSize(R.dimen.standard_electrode_potentials_vertical_text_padding)
        label.setPaddingRelative(
            padding,
            0,
            padding,
            0,
        )
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        return label
    }

    /**
     * Builds a band cell: a FrameLayout around a ConstraintLayout whose first label is pinned to
     * the top and second to the bottom, each centred by its left and right constraints.
     */
    private fun createPairRow(context: Context, oxidant: String, reductant: String): View {
        val view = FrameLayout(context)
        view.setBackgroundResource(backgroundColorRes)
        val group = ConstraintLayout(context)
        val oxView = createCellLabel(context, oxidant)
        val redView = createCellLabel(context, reductant)
        group.addView(oxView)
        group.addView(redView)
        // Ids are set before clone(group) because ConstraintSet.clone requires every child of the
        // ConstraintLayout to have one.
        val oxId = View.generateViewId()
        val redId = View.generateViewId()
        oxView.id = oxId
        redView.id = redId
        val constraints = ConstraintSet()
        constraints.clone(group)
        constraints.connect(oxId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraints.connect(oxId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraints.connect(oxId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        constraints.connect(redId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraints.connect(redId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraints.connect(redId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        constraints.applyTo(group)
        view.addView(group)
        return view
    }

    private fun createOxidantsRow(context: Context): View {
        val oxidant = localizations["bo"] ?: ""
        val reductant = localizations["go"] ?: ""
        val view = createPairRow(context, oxidant, reductant)
        // Replaces the plain colour set in createPairRow; TOP_BOTTOM draws the first colour at the
        // top edge.
        view.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ContextCompat.getColor(context, R.color.oxidants_gradient_top),
                ContextCompat.getColor(context, R.color.oxidants_gradient_bottom),
            ),
        )
        return view
    }

    private fun createReductantsRow(context: Context): View {
        val oxidant = localizations["gr"] ?: ""
        val reductant = localizations["br"] ?: ""
        val view = createPairRow(context, oxidant, reductant)
        // BOTTOM_TOP draws the first colour at the bottom edge, so reductants_gradient_top ends up
        // at the bottom of this band.
        view.background = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(
                ContextCompat.getColor(context, R.color.reductants_gradient_top),
                ContextCompat.getColor(context, R.color.reductants_gradient_bottom),
            ),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rows = ElectrodePotentials.pairs
        val map = ElectrodePotentialTerms.localizedTerms
        // If the current language has no entry, the fallback language's terms are used. The !!
        // throws if that entry is missing too.
        localizations = (map[environment.language] ?: map[Language.defaultLanguage()]!!)
        // Spans give columns, then rows: data cells are 5 by 1, and the bands are 2 columns wide
        // and as tall as all the data rows.
        val cellSpan = CellSpan(5, 1)
        val vertSpan = CellSpan(2, rows.size)
        getSpreadsheetLayout().createGridHost().apply {
            for (i in rows.indices) {
                run {
                    // Row 0 holds headers, so rows[i] goes to grid row i + 1, which createCellView
                    // undoes with rowNo - 1.
                    addItem(CellFrame(CellPosition(2, i + 1), cellSpan))
                    addItem(CellFrame(CellPosition(7, i + 1), cellSpan))
                    addItem(CellFrame(CellPosition(12, i + 1), cellSpan))
                }
            }
            run {
                // Headers
                addItem(CellFrame(CellPosition(2, 0), cellSpan))
                addItem(CellFrame(CellPosition(7, 0), cellSpan))
                addItem(CellFrame(CellPosition(12, 0), cellSpan))
            }
            // The right band's column 17 is 12 + 5, just past the potential column; createCellView
            // matches both bands by these column numbers.
            addItem(CellFrame(CellPosition(0, 1), vertSpan))
            addItem(CellFrame(CellPosition(17, 1), vertSpan))
            flushNow()
        }
    }

    override fun onCellBound(view: View, value: Any?) {
        // Runs only the adapter interface's default; the qualified super selects it over any
        // version inherited from TableFragment.
        super<ZoomableSpreadsheetLayout.Adapter>.onCellBound(view, value)
    }

    override fun createCellView(frame: CellFrame, value: Any?, context: Context): View {
        val colNo = frame.position.column
        val rowNo = frame.position.row
        if (colNo == 0) {
            return createOxidantsRow(context)
        }
        if (colNo == 17) {
            return createReductantsRow(context)
        }
        if (rowNo == 0) {
            // Header columns 2, 7 and 12 give (colNo - 2) / 5 values of 0, 1 and 2, so the third
            // header is E with a superscript 0 and (V).
            val str = when ((colNo - 2) / 5) {
                0 -> localizations["o"] ?: ""
                1 -> localizations["r"] ?: ""
                2 -> "E${FormulaText.toSuperscript("0")}(V)"
                else -> ""
            }
            return labelFactory.createHeaderView(str)
        }
        val row = rows[rowNo - 1]
        // Data cells use colNo / 5, which for columns 2, 7 and 12 also yields 0, 1 and 2, because
        // each start column is 2 past a multiple of 5.
        val str = when (colNo / 5) {
            0 -> SpeciesFormatter.toSpanned(row.oxidant)
            1 -> SpeciesFormatter.toSpanned(row.reductant)
            2 -> SpannableString(valueFormatter(row.energy))
            else -> SpannableString("")
        }
        return labelFactory.createValueView(str)
    }

    private companion object {
        private fun formatPlainDouble(value: Double): String = value.toString()
    }
}
