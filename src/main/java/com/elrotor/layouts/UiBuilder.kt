/*
 * Sink for grid cells with attached data and flags; the default helpers add with flags 0 and flush
 * with immediate set to false.
 */
package com.elrotor.layouts

import cells.CellFrame

interface UiBuilder {
    fun add(position: CellFrame, data: Any?, flags: Int)
    fun flush(immediate: Boolean)

    fun addItem(item: CellFrame) = addItem(item, null)
    fun addItem(item: CellFrame, data: Any?) = add(item, data, 0)
    fun flushNow() = flush(false)
}
