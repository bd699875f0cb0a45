/*
 * Forwards each cell to another UiBuilder. It sets flag bit 0x01 when the cell's column is below
 * leftBound and 0x02 when its row is below topBound, and keeps the caller's other flag bits.
 */
package com.elrotor.layouts

import cells.CellFrame

class EdgeMarkingBuilder(
    private val leftBound: Int,
    private val topBound: Int,
    private val builder: UiBuilder
) : UiBuilder {

    override fun add(item: CellFrame, data: Any?, flags: Int) {
        val x = item.position.column
        val y = item.position.row
        val atLeftEdge = if (x < leftBound) 0x01 else 0x00
        val atTopEdge = if (y < topBound) 0x02 else 0x00
        val newFlags = flags or atLeftEdge or atTopEdge
        builder.add(item, data, newFlags)
    }

    override fun flush(immediate: Boolean) = builder.flush(immediate)
}
