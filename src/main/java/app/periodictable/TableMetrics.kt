package app.periodictable

import cells.CellSpan

/** The grid of the long table (PeriodicTableAdapter), in grid units. */
object TableMetrics {
    /** A column's width, and the height of each of the two header rows. */
    val cellSize = CellSpan(2, 1)

    /** x: the period column's width; y: the height of a period. */
    val spacing = CellSpan(1, 2)

    /** An element cell. */
    val wideCellSize = CellSpan(2, 2)

    /** The higher oxides' row, below the seven periods. */
    val oxideRowY = 16

    val oxideCellSize = CellSpan(2, 2)

    /** The legend, in periods 2 and 3 between groups 2 and 13. */
    val legendSize = CellSpan(40, 4)
}
