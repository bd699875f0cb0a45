package com.elrotor.layouts

import cells.CellFrame

/**
 * What holds a spreadsheet's panes: it places an item in one of them (0 the main table, 1 the
 * horizontally fixed one, 2 the vertically fixed one, 3 the corner) and shows them.
 */
interface GridHost {
    fun addItem(item: CellFrame, data: Any?, fixedViewCoordinate: Int)
    fun animateIn(withAnimation: Boolean)
}
