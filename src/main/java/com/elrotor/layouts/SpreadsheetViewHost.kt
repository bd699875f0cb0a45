package com.elrotor.layouts

import cells.CellFrame

/**
 * The builder a spreadsheet hands out: items left of the fixed columns go to the horizontally
 * fixed pane, items above the fixed rows to the vertically fixed one, both to the corner (the
 * pane flags of EdgeMarkingBuilder); a flush shows the panes, animated unless immediate.
 */
class SpreadsheetViewHost(fixedColumns: Int, fixedRows: Int, host: GridHost) :
    UiBuilder by EdgeMarkingBuilder(fixedColumns, fixedRows, object : UiBuilder {
        override fun add(position: CellFrame, data: Any?, flags: Int) = host.addItem(position, data, flags)
        override fun flush(immediate: Boolean) = host.animateIn(!immediate)
    })
