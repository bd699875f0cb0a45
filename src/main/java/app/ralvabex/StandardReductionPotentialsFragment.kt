/*
 * Shows the table of reduction half-reactions with their standard potentials in a zoomable
 * spreadsheet layout. onViewCreated loads the rows and two localization maps and places the cell
 * frames; createCellView then builds each cell's view from its column and row alone. Each data row
 * has a five-column potential cell at column 2 and a sixteen-column reaction cell at column 7, row
 * 0 holds headers, and two-column bands sit at columns 0 and 23. The bands reuse the
 * electrode-potential terms, but their labels and gradient directions are swapped relative to
 * StandardElectrodePotentialsFragment.
 */
package app.ralvabex

import analytics.AnalyticsReporter
import analytics.FormulaText
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.icu.text.NumberFormat
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.jaltatix.ElectrodePotentialTerms
import app.jaltatix.StandardReductionLocalizations
import app.chem.Language
import app.chem.RedoxTable
import androidx.core.content.ContextCompat
import cells.CellFrame
import cells.CellPosition
import cells.CellSpan
import app.table.VerticalTextView
import com.elrotor.R
import com.elrotor.layouts.ZoomableSpreadsheetLayout

class StandardReductionPotentialsFragment : TableFragment(
    R.layout.standard_reduction_potentials_activity,
    AnalyticsReporter.Screen.StandardReductionPotentialTable
), ZoomableSpreadsheetLayout.Adapter {

    private lateinit var rows: Array<RedoxTable.Row>
    private lateinit var localizations: Map<String, String>
    /**
     * Supplies the band labels, while localizations supplies the reaction header.
     */
    private lateinit var standardElectrodePotentialsLocalizations: Map<String, String>
    private val backgroundColorRes = R.color.table_background_color
    /**
     * Locale-aware on API N and above, and Double.toString below; createCellView handles a zero
     * potential without calling it.
     */
    private val valueFormatter: (Double) -> String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val numberFormat = NumberFormat.getNumberInstance();
            { value -> formatNumber(numberFormat, value) }
        } else {
            { value -> formatPlainDouble(value) }
        }

    @TargetApi(Build.VERSION_CODES.N)
    private fun formatNumber(format: NumberFormat, value: Double): String = format.format(value)

    private fun createCellLabel(context: Context, text: String): View {
        val label = VerticalTextView(context, false)
        label.setTextColor(labelFactory.textColor)
        label.text = text
        label.gravity = Gravity.CENTER
        val padding = context.resources.getDimensionPixelSize(
            R.dimen.standard_electrode_potentials_vertical_text_padding,
        )
        label.setPaddingRelative(padding, 0, padding, 0)
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        return label
    }

    /**
     * Same band layout as the electrode-potentials table: the first label is pinned to the top and
     * the second to the bottom, both centred horizontally. Ids are set before clone because
     * ConstraintSet.clone needs an id on every child.
     */
    private fun createPairRow(context: Context, oxidant: String, reductant: String): View {
        val view = FrameLayout(context)
        view.setBackgroundResource(backgroundColorRes)
        val group = ConstraintLayout(context)
        val oxView = createCellLabel(context, oxidant)
        val redView = createCellLabel(context, reductant)
        group.addView(oxView)
        group.addView(redView)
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

    /**
     * The top label here is "go" and the bottom one is "bo", the reverse of the
     * electrode-potentials table, and BOTTOM_TOP draws oxidants_gradient_top at the bottom edge.
     */
    private fun createOxidantsRow(context: Context): View {
        val oxidant = standardElectrodePotentialsLocalizations["go"] ?: ""
        val reductant = standardElectrodePotentialsLocalizations["bo"] ?: ""
        val view = createPairRow(context, oxidant, reductant)
        view.background = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(
                ContextCompat.getColor(context, R.color.oxidants_gradient_top),
                ContextCompat.getColor(context, R.color.oxidants_gradient_bottom)
            )
        )
        return view
    }

    /**
     * Likewise reversed: "br" goes on top and "gr" below, and TOP_BOTTOM puts
     * reductants_gradient_top at the top edge.
     */
    private fun createReductantsRow(context: Context): View {
        val oxidant = standardElectrodePotentialsLocalizations["br"] ?: ""
        val reductant = standardElectrodePotentialsLocalizations["gr"] ?: ""
        val view = createPairRow(context, oxidant, reductant)
        view.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ContextCompat.getColor(context, R.color.reductants_gradient_top),
                ContextCompat.getColor(context, R.color.reductants_gradient_bottom)
            )
        )
        return view
    }

    override fun initGenerators() {
        getSpreadsheetLayout().setGenerators(this)
    }

    override fun attach(context: Context) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rows = RedoxTable.reactions
        // Both lookups must finish before any cell is built, since the band and header cells read
        // these maps.
        val reductionTerms = StandardReductionLocalizations.getLocalizations()
        val electrodeTerms = ElectrodePotentialTerms.localizedTerms
        // If the current language has no entry, the fallback language is used. The !! throws if
        // that entry is absent too, and the maps are typed.
        localizations =
            (reductionTerms[environment.language] ?: reductionTerms[Language.defaultLanguage()]!!)
        standardElectrodePotentialsLocalizations =
            (electrodeTerms[environment.language] ?: electrodeTerms[Language.defaultLanguage()]!!)
        val cellSpan = CellSpan(5, 1)
        val titleSpan = CellSpan(16, 1)
        // titleSpan makes each reaction cell 16 columns wide, against the 5 of the potential cell;
        // vertSpan is 2 columns by rows.size rows.
        val vertSpan = CellSpan(2, rows.size)
        getSpreadsheetLayout().createGridHost().apply {
            for (i in rows.indices) {
                run {
                    addItem(CellFrame(CellPosition(2, i + 1), cellSpan))
                    // cellSpan.x (5) is used as the horizontal offset here, so 2 + 5 = 7.
                    addItem(CellFrame(CellPosition(2 + cellSpan.x, i + 1), titleSpan))
                }
            }
            run {
                // Headers
                addItem(CellFrame(CellPosition(2, 0), cellSpan))
                addItem(CellFrame(CellPosition(2 + cellSpan.x, 0), titleSpan))
            }
            addItem(CellFrame(CellPosition(0, 1), vertSpan))
            // 2 + 5 + 16 = 23, so the right band starts just past the reaction column.
            addItem(CellFrame(CellPosition(2 + cellSpan.x + titleSpan.x, 1), vertSpan))
            flushNow()
        }
    }

    override fun onCellBound(view: View, value: Any?) {
        super<ZoomableSpreadsheetLayout.Adapter>.onCellBound(view, value)
    }

    override fun createCellView(frame: CellFrame, value: Any?, context: Context): View {
        val colNo = frame.position.column
        val rowNo = frame.position.row
        if (colNo == 0) {
            return createOxidantsRow(context)
        }
        // This must stay equal to 2 + cellSpan.x + titleSpan.x from onViewCreated.
        if (colNo == 23) {
            return createReductantsRow(context)
        }
        if (rowNo == 0) {
            // Column 2 gives 0 and column 7 gives 1, so the potential header comes first and the
            // reaction header second, matching the data cells below.
            val str = when ((colNo - 2) / 5) {
                0 -> "E${FormulaText.toSuperscript("0")}(V)"
                1 -> localizations["r"] ?: ""
                else -> ""
            }
            return labelFactory.createHeaderView(str)
        }
        // rowNo - 1 undoes the +1 offset left for the header row.
        val el = rows[rowNo - 1]
        // colNo / 5 maps column 2 to 0 (potential) and column 7 to 1 (reaction). A potential of
        // exactly 0.0 is written as "0" directly instead of going through valueFormatter, which
        // below API N would give "0.0".
        val str = when (colNo / 5) {
            0 -> if (el.energy == 0.0) "0" else valueFormatter(el.energy)
            // The reaction text gets one leading space and is start-aligned, while the potential
            // is centred.
            1 -> " ${HalfReactionFormatter.formatReaction(el)}"
            else -> ""
        }
        return labelFactory.createValueView(
            str,
            if (colNo / 5 == 1) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER,
        ).also {
            // The test reads the row's energy, not the column, so both the potential cell and the
            // reaction cell of a 0.0 row are bold.
            if (el.energy == 0.0) { it.setTypeface(null, Typeface.BOLD) }
        }
    }

    private companion object {
        private fun formatPlainDouble(value: Double): String = value.toString()
    }
}
