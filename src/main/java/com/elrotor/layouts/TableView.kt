/*
 * Places generator-made child views on a grid. A cell at column c starts at c*(xStep+xMargin), and
 * a span of n columns is n*xStep+(n-1)*xMargin wide; rows work the same way. addItem asks the
 * generator for a view, records the cell's frame and grows the column and row counts, and measure
 * and layout read those records. The view stays GONE until an item is added and after clear.
 */
package com.elrotor.layouts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import cells.CellFrame
import cells.CellPosition
import cells.CellSpan
import kotlin.math.max

class TableView(context: Context) : ViewGroup(context) {
    var generator: Generator? = null
        set(value) {
            columnCount = 0
            rowCount = 0
            field = value
            removeAllViews()
            itemPositions.clear()
            itemData.clear()
        }
    var xStep: Int = 0
    var yStep: Int = 0
    var xMargin: Int = 0
    var yMargin: Int = 0
    private var columnCount = 0
    private var rowCount = 0
    /**
     * For example, 3 rows with yStep 40 and yMargin 4 give 3*40+2*4 = 128. With no rows the margin
     * term makes the result -yMargin.
     */
    val contentHeight: Int get() = yStep * rowCount + (rowCount - 1) * yMargin
    val contentWidth: Int get() = xStep * columnCount + (columnCount - 1) * xMargin
    private val itemPositions = mutableMapOf<View, CellFrame>()
    private val itemData = mutableMapOf<View, Any?>()

    init {
        visibility = View.GONE
    }

    fun addItem(item: CellFrame, data: Any?) {
        // Without a generator the item is ignored.
        generator?.let {
            // The generator gets the cell position with a span in pixels; for example, 2 columns
            // at xStep 50 and xMargin 5 give a width of 105.
            val newPos = CellFrame(
                CellPosition(item.position),
                CellSpan(
                    item.columnSpan * xStep + (item.columnSpan - 1) * xMargin,
                    item.rowSpan * yStep + (item.rowSpan - 1) * yMargin
                )
            )
            val view = it.createView(this, newPos, data, context)
            addView(view)
            // Counts are exclusive end indices, so an item at column 3 spanning 2 makes
            // columnCount at least 5.
            columnCount = max(columnCount, item.position.column + item.columnSpan)
            rowCount = max(rowCount, item.position.row + item.rowSpan)
            // The cell-unit frame is stored, not the pixel one, because onMeasure and onLayout do
            // their own scaling.
            itemPositions[view] = item
            itemData[view] = data
            if (visibility == View.GONE) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Views are detached first, then handed to the generator for recycling with their data, once;
     * the grid is then empty.
     */
    fun clear() {
        removeAllViews()
        visibility = View.GONE
        // onCellBound is called only if a generator is set at this point.
        generator?.let { gen ->
            itemData.forEach { (view, data) ->
                gen.onCellBound(view, data)
            }
        }
        itemPositions.clear()
        itemData.clear()
        columnCount = 0
        rowCount = 0
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        itemPositions.forEach { (view, pos) ->
            val x = pos.position.column * (xStep + xMargin)
            val y = pos.position.row * (yStep + yMargin)

            view.layout(
                x, y,
                x + pos.columnSpan * xStep + (pos.columnSpan - 1) * xMargin,
                y + pos.rowSpan * yStep + (pos.rowSpan - 1) * yMargin
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measure specs are ignored; the size comes only from the content.
        setMeasuredDimension(contentWidth, contentHeight)

        itemPositions.forEach { (view, pos) ->
            val w = pos.columnSpan * xStep + (pos.columnSpan - 1) * xMargin
            val h = pos.rowSpan * yStep + (pos.rowSpan - 1) * yMargin
            view.measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * onCellBound is called only from clear, once for each view still held, with its data.
     */
    interface Generator {
        fun createView(
            layout: TableView,
            item: CellFrame,
            data: Any?,
            context: Context
        ): View

        fun onCellBound(
            view: View,
            data: Any?
        )
    }
}
