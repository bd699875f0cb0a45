/*
 * Creates table cell views that share one of two mutable layouts: one for table cells and one for
 * search results. A layout is recomputed when its stored size differs from the requested one. It
 * is first reset from the base layout, which is full or compact depending on whether electron
 * shells are shown, so scale factors never stack. The ripple background is resolved once and set
 * on each cell on API 23 and later.
 */
package app.table

import android.content.Context
import android.os.Build
import android.util.TypedValue
import app.render.StructureRenderer
import app.image.PeriodicTablePrefs.Settings
import com.elrotor.R

class ChemicalElementCellFactory(
    private val context: Context,
    private val textViewPool: StructureRenderer?,
    private val showElectronShells: Boolean,
) {

    private val normalLayout: ChemicalElementViewLayout
    private val selectedLayout: ChemicalElementViewLayout
    private val rippleResId: Int
    private val textColor: Int
    /**
     * The base layout that every resize copies from; it is never scaled itself.
     */
    private var currentLayout: ChemicalElementViewLayout

    init {
        normalLayout = ChemicalElementViewLayout.createDefault()
        selectedLayout = ChemicalElementViewLayout.createDefault()
        currentLayout = if (showElectronShells) {
            ChemicalElementViewLayout.createDefault()
        } else {
            ChemicalElementViewLayout.createCompact()
        }
        // normalLayout starts as the chosen base, while selectedLayout starts as the full default
        // until a resize copies the base into it.
        normalLayout.copyFrom(currentLayout)
        // Resolved only on API 23 and later, matching the guard on the foreground in createCell;
        // otherwise it is 0 and never read.
        rippleResId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(
                R.attr.selectableItemBackground,
                outValue,
                true
            )
            outValue.resourceId
        } else {
            0
        }
        textColor = context.resources.getColor(R.color.table_text_color)
    }

    fun createCell(
        w: Int,
        h: Int,
        isSearchView: Boolean = false,
        groupingMode: Settings.Grouping? = Settings.Grouping.GROUPS,
        colorScheme: Settings.ColorScheme,
        minColor: Int = 0,
    ): TableCellView {
        val layout = if (isSearchView) {
            selectedLayout
        } else {
            normalLayout
        }
        // fitToSize scales by min(w, h) / 80, for example 1.25 for a 120 by 100 request.
        if (layout.cellSize.width != w || layout.cellSize.height != h) {
            layout.copyFrom(currentLayout)
            layout.fitToSize(w, h)
            // Search cells then push every field to the right edge of the scaled cell.
            if (isSearchView) {
                layout.alignRight()
            }
        }
        val cell =
            TableCellView(
                context,
                isSearchView,
                groupingMode,
                colorScheme,
                showElectronShells,
                layout,
                textColor,
                textViewPool,
                minColor
            )
        // Same API guard as rippleResId, so getDrawable is never given the placeholder 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cell.foreground = context.getDrawable(rippleResId)
        }
        return cell
    }
}
