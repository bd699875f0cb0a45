/*
 * Robolectric tests of ZoomableSpreadsheetLayout. They check which of its four panes a cell lands
 * in, the size a column-spanning cell is measured and laid out at, and that a tap after a drag
 * leaves the content where it is. Each test configures a sheet through sheet(), adds CellFrames
 * through a grid host and calls flushNow(), so the cells exist as views before the panes are
 * inspected.
 */
package com.elrotor.layouts

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import cells.CellFrame
import com.elrotor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Where the spreadsheet puts its cells: in which pane, and at what size. */
@RunWith(RobolectricTestRunner::class)
class ZoomableSpreadsheetLayoutTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Cells are 100 by 40. The span test shows the first 2 as the gap added between spanned
     * columns. Note that fixedRows is passed before fixedColumns. Each cell view is a TextView
     * labelled "column,row", so a pane's contents can be read back.
     */
    private fun sheet(fixedColumns: Int, fixedRows: Int) = ZoomableSpreadsheetLayout(context, null).apply {
        configure(object : ZoomableSpreadsheetLayout.Adapter {
            override fun attach(context: Context) = Unit
            override fun createCellView(frame: CellFrame, value: Any?, context: Context): View =
                TextView(context).apply { text = "${frame.position.column},${frame.position.row}" }
        }, ZoomableSpreadsheetLayout.SpreadsheetParameters(100, 40, 2, 2, fixedRows, fixedColumns, Color.BLACK))
    }

    private fun cells(sheet: ViewGroup, pane: Int): List<String> = sheet.findViewById<ViewGroup>(pane)!!.let { table ->
        (0 until table.childCount).map { (table.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun cellsLeftOfTheFixedColumnsOrAboveTheFixedRowsGoToTheFixedPanes() {
        // With two fixed columns and one fixed row, cell (0,0) is in both and goes to FixedTable.
        // Cell (1,2) is only in a fixed column and goes to HorizontallyFixedTable. Cell (2,0) is
        // only in the fixed row and goes to VerticallyFixedTable. Cell (2,1) is in neither and
        // goes to MainTable.
        val sheet = sheet(fixedColumns = 2, fixedRows = 1)
        sheet.createGridHost().apply {
            addItem(CellFrame(0, 0, 1, 1)); addItem(CellFrame(1, 2, 1, 1)); addItem(CellFrame(2, 0, 1, 1)); addItem(CellFrame(2, 1, 1, 1))
            flushNow()
        }
        assertEquals(listOf("0,0"), cells(sheet, R.id.FixedTable))
        assertEquals(listOf("1,2"), cells(sheet, R.id.HorizontallyFixedTable))
        assertEquals(listOf("2,0"), cells(sheet, R.id.VerticallyFixedTable))
        assertEquals(listOf("2,1"), cells(sheet, R.id.MainTable))
    }

    @Test
    fun aCellSpanningColumnsIsMeasuredAsItIsLaidOut() {
        val sheet = sheet(fixedColumns = 0, fixedRows = 0)
        sheet.createGridHost().apply { addItem(CellFrame(0, 0, 3, 1)); flushNow() }
        val spec = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY)
        sheet.measure(spec, spec)
        sheet.layout(0, 0, 1000, 1000)
        val cell = sheet.findViewById<ViewGroup>(R.id.MainTable)!!.getChildAt(0)
        // A span of 3 columns is 3 cell widths plus the 2 gaps between them: 3 × 100 + 2 × 2 =
        // 304.
        assertEquals(3 * 100 + 2 * 2, cell.measuredWidth)
        assertEquals(40, cell.measuredHeight)
        // The laid-out width must equal the measured width, so layout does not resize the spanning
        // cell.
        assertEquals(cell.width, cell.measuredWidth)
    }

    @Test
    fun aTapAfterADragLeavesTheContentWhereItIs() {
        val sheet = sheet(fixedColumns = 0, fixedRows = 0)
        // The 30 × 30 grid is 3000 by 1200 px, larger than the 1000 px view, so there is content
        // to drag.
        sheet.createGridHost().apply { for (c in 0 until 30) for (r in 0 until 30) addItem(CellFrame(c, r, 1, 1)); flushNow() }
        val spec = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY)
        sheet.measure(spec, spec)
        sheet.layout(0, 0, 1000, 1000)
        fun touch(action: Int, x: Float) = sheet.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 500f, 0))
        fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        touch(MotionEvent.ACTION_DOWN, 500f)
        // Every event is stamped with time 0, so the sleeps are the only spacing in time between
        // the moves. The drag moves the finger 150 px to the left.
        for (x in listOf(450f, 400f, 350f)) { Thread.sleep(20); touch(MotionEvent.ACTION_MOVE, x) }
        touch(MotionEvent.ACTION_UP, 350f)
        // Idling the looper for 3 seconds lets any posted fling or settling work run before the
        // translation is read.
        settle()
        val afterDrag = sheet.getTranslation()
        touch(MotionEvent.ACTION_DOWN, 500f)
        touch(MotionEvent.ACTION_UP, 500f)
        settle()
        // A down and an up at the same point make a tap, which must leave the translation where
        // the drag ended.
        assertEquals(afterDrag, sheet.getTranslation())
    }
}
