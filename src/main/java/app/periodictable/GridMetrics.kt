package app.periodictable

import cells.CellSpan

/** The grid of the classic short table (PeriodicTableBinder), in grid units. */
object GridMetrics {
    /** A group header: two columns, one row. */
    fun headerSpan() = CellSpan(2, 1)

    /** The period column's width, and the height of a period of one row. */
    fun periodSpan() = CellSpan(1, 2)

    /** Group VIII's header, over its three columns and the noble gases. */
    fun groupEightHeaderSpan() = CellSpan(8, 1)

    /** A period label of the periods of two rows. */
    fun doublePeriodLabelSpan() = CellSpan(1, 4)

    fun elementSpan() = CellSpan(2, 2)

    /** From the left edge to the right end of the last column. */
    fun totalWidth() = 23

    /** The row of the lanthanoids' title, one below the last period. */
    fun labelRowY() = 24

    /** The legend below the series. */
    fun legendSpan() = CellSpan(20, 8)

    /** The legend in period 1, between hydrogen and helium. */
    fun compactLegendSpan() = CellSpan(16, 2)
}
