package app.periodictable

import android.content.Context
import android.view.View
import com.elrotor.data.PeriodicTable

/**
 * What makes the table's cells: the periodic table screen implements it, the three renderers call
 * it for each cell they place.
 */
interface CellFactory {
    /** The two series that have a placeholder cell in the main table. */
    enum class Series { LANTANOIDS, ACTINOIDS }

    /** Whether the legend takes the large place (below the series) rather than the compact one. */
    val isLegendExpanded: Boolean

    /** Readies the element cells; called when a renderer is attached to the spreadsheet. */
    fun createElementCellFactory(context: Context)

    /** An element cell is recycled. */
    fun onViewRecycled(view: View)

    /** A pooled label is recycled. */
    fun onLabelRecycled(view: View)

    fun createLegendLabel(title: String, context: Context): View

    fun createVerticalLabel(title: String, context: Context): View

    fun createTitleView(title: String, context: Context): View

    fun createGroupLabel(title: String, context: Context): View

    fun createEmptyView(context: Context, transparent: Boolean): View

    fun createLegendView(context: Context): View

    fun createSeriesPlaceholder(type: Series, context: Context): View

    /** [period] is the element's period, [width] and [height] the cell's size in grid units. */
    fun createElementView(
        element: PeriodicTable.Element, period: Int, width: Int, height: Int,
        context: Context, alignRight: Boolean, cornerMode: Int
    ): View
}
