/*
 * Lays out a periodic table as a zoomable spreadsheet and builds a view for each of its cells.
 * attach(container, factory, completion) stores the container, configures it with pixel-converted
 * parameters, then on the main thread fills it through addCells. addCells places each header, row
 * label, element, higher-oxide and legend cell as a frame paired with a value. createCellView
 * later turns each frame and value back into a view by checking the frame's row and column first,
 * then the value's type. clear() drops the stored container, and a pending fill checks for that
 * before it runs.
 */
package app.periodictable

import analytics.StringUtils
import android.content.Context
import android.util.TypedValue
import android.view.View
import com.elrotor.R
import com.elrotor.data.ElementGroup
import com.elrotor.data.PeriodicTable
import com.elrotor.layouts.DimensionUtils
import com.elrotor.layouts.UiBuilder
import com.elrotor.layouts.ZoomableSpreadsheetLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.NumberFormat
import cells.CellFrame

/**
 * `compact` is stored but not read by any method here; `factory` builds every cell view that
 * createCellView returns.
 */
internal class PeriodicTableAdapter(
    private val factory: CellFactory,
    private val compact: Boolean
) : BaseCellAdapter(), ZoomableSpreadsheetLayout.Adapter {

    /**
     * Non-null only between attach and clear; the launched fill compares against it to see whether
     * it is still current.
     */
    private var container: ZoomableSpreadsheetLayout? = null
    /**
     * Uses the default locale's integer format, so group numbers follow local digit conventions.
     */
    private val numberFormat: NumberFormat = NumberFormat.getIntegerInstance()

    /**
     * Columns are laid out 32 wide: groups 1–2 sit in columns 0–1 and groups 3–18 are shifted
     * right by 14 into columns 16–31, leaving room for the 14 extra elements of periods 6 and 7.
     * Element lookups use indices computed from row and column. A missing key gives a null value,
     * which createCellView draws as an empty view.
     */
    private fun UiBuilder.addCells(
        map: Map<Int, PeriodicTable.Element>,
        completion: () -> Unit
    ): UiBuilder {
        // Group numbers
        for (column in 0 until 2) {
            val idx = GroupIdentifier(column)
            val frame = CellFrame(
                column * TableMetrics.cellSize.x + TableMetrics.spacing.x, 
                0, 
                TableMetrics.cellSize.x, 
                TableMetrics.cellSize.y
            )
            addItem(frame, idx)
        }
        // For example, group index 2 lands at column 2 + 14 = 16.
        for (column in 2 until 18) {
            val idx = GroupIdentifier(column)
            val frame = CellFrame(
                (column + 14) * TableMetrics.cellSize.x + TableMetrics.spacing.x, 
                0, 
                TableMetrics.cellSize.x, 
                TableMetrics.cellSize.y
            )
            addItem(frame, idx)
        }
        // Group labels in Roman numerals
        for (column in 0 until 2) {
            // The second coordinate is 1 here, against 0 for the numeric header, and the true flag
            // makes createCellView show the Roman label instead of a number.
            val idx = GroupIdentifier(column, true)
            val frame = CellFrame(
                column * TableMetrics.cellSize.x + TableMetrics.spacing.x, 
                1, 
                TableMetrics.cellSize.x, 
                TableMetrics.cellSize.y
            )
            addItem(frame, idx)
        }
        for (column in 2 until 7) {
            val idx = GroupIdentifier(column, true)
            val frame = CellFrame(
                (column + 14) * TableMetrics.cellSize.x + TableMetrics.spacing.x, 
                1, 
                TableMetrics.cellSize.x, 
                TableMetrics.cellSize.y
            )
            addItem(frame, idx)
        }
        // One cell three widths wide, starting at 7 * 3 = 21 widths, carries the label for group
        // index 8.
        addItem(
            CellFrame(
                7 * TableMetrics.cellSize.x * 3 + TableMetrics.spacing.x, 
                1, 
                TableMetrics.cellSize.x * 3, 
                TableMetrics.cellSize.y
            ), 
            GroupIdentifier(8, true)
        )
        for (column in 10 until 18) {
            val idx = GroupIdentifier(column, true)
            val frame = CellFrame(
                (column + 14) * TableMetrics.cellSize.x + TableMetrics.spacing.x, 
                1, 
                TableMetrics.cellSize.x, 
                TableMetrics.cellSize.y
            )
            addItem(frame, idx)
        }
        // Labels on left column
        for (idx in 1..7) {
            // Row labels 1..7 use the same y formula as the element rows, so label idx lines up
            // with period idx.
            val row = CellFrame(
                0, 
                2 * TableMetrics.cellSize.y + (idx - 1) * TableMetrics.spacing.y, 
                TableMetrics.spacing.x, 
                TableMetrics.spacing.y
            )
            addItem(row, idx)
        }
        // Elements
        addItem(
            CellFrame(
                TableMetrics.spacing.x, 
                TableMetrics.cellSize.y * 2, 
                TableMetrics.wideCellSize.x, 
                TableMetrics.wideCellSize.y
            ), 
            map[1]?.let { ElementInfo(1, it) }
        )
        // Hydrogen and helium both get period 1; helium is placed by wideCellSize rather than
        // cellSize.
        addItem(
            CellFrame(
                TableMetrics.spacing.x + TableMetrics.wideCellSize.x * 31, 
                TableMetrics.cellSize.y * 2, 
                TableMetrics.wideCellSize.x, 
                TableMetrics.wideCellSize.y
            ), 
            map[2]?.let { ElementInfo(1, it) }
        )
        // Periods 2–3 hold 8 elements each, so the key advances by 8 per row: row 2, column 0
        // gives key 3, and row 3, column 1 gives 3 + 1 + 8 = 12.
        for (row in 2..3) {
            for (column in 0 until 2) {
                addItem(
                    CellFrame(
                        TableMetrics.spacing.x + column * TableMetrics.cellSize.x, 
                        TableMetrics.cellSize.y * 2 + (row - 1) * TableMetrics.spacing.y, 
                        TableMetrics.wideCellSize.x, 
                        TableMetrics.wideCellSize.y
                    ), 
                    map[3 + column + (row - 2) * 8]?.let { ElementInfo(row, it) }
                )
            }
            // Columns 12..17 map to keys 5..10 in row 2; row 3, column 12 gives (12 - 7) + 8 = 13.
            for (column in 12 until 18) {
                addItem(
                    CellFrame(
                        TableMetrics.spacing.x + (column + 14) * TableMetrics.cellSize.x, 
                        TableMetrics.cellSize.y * 2 + (row - 1) * TableMetrics.spacing.y, 
                        TableMetrics.wideCellSize.x, 
                        TableMetrics.wideCellSize.y
                    ), 
                    map[(column - 7) + ((row - 2) * 8)]?.let { ElementInfo(row, it) }
                )
            }
        }
        // Periods 4–5 are full 18-wide rows: row 4, column 0 gives key 19, and row 5, column 17
        // gives 19 + 17 + 18 = 54.
        for (row in 4..5) {
            for (column in 0 until 2) {
                addItem(
                    CellFrame(
                        TableMetrics.spacing.x + column * TableMetrics.cellSize.x, 
                        TableMetrics.cellSize.y * 2 + (row - 1) * TableMetrics.spacing.y, 
                        TableMetrics.wideCellSize.x, 
                        TableMetrics.wideCellSize.y
                    ), 
                    map[19 + column + (row - 4) * 18]?.let { ElementInfo(row, it) }
                )
            }
            for (column in 2 until 18) {
                addItem(
                    CellFrame(
                        TableMetrics.spacing.x + (column + 14) * TableMetrics.cellSize.x, 
                        TableMetrics.cellSize.y * 2 + (row - 1) * TableMetrics.spacing.y, 
                        TableMetrics.wideCellSize.x, 
                        TableMetrics.wideCellSize.y
                    ), 
                    map[19 + column + (row - 4) * 18]?.let { ElementInfo(row, it) }
                )
            }
        }
        // Periods 6–7 use every one of the 32 columns unshifted: row 6, column 0 gives key 55, and
        // row 7, column 31 gives 55 + 31 + 32 = 118.
        for (row in 6..7) {
            for (column in 0 until 32) {
                addItem(
                    CellFrame(
                        TableMetrics.spacing.x + column * TableMetrics.cellSize.x, 
                        TableMetrics.cellSize.y * 2 + (row - 1) * TableMetrics.spacing.y, 
                        TableMetrics.wideCellSize.x, 
                        TableMetrics.wideCellSize.y
                    ), 
                    map[55 + column + (row - 6) * 32]?.let { ElementInfo(row, it) }
                )
            }
        }
        // Higher oxide labels
        addItem(
            CellFrame(
                0, 
                TableMetrics.oxideRowY, 
                TableMetrics.spacing.x, 
                TableMetrics.oxideCellSize.y
            ), 
            "higherOxides"
        )
        // The "higherOxides" string above sits in column 0, where createCellView turns it into the
        // vertical title. These cells give groups 1–2 their oxide formulas.
        for (column in 0 until 2) {
            addItem(
                CellFrame(
                    TableMetrics.spacing.x + column * TableMetrics.cellSize.x, 
                    TableMetrics.oxideRowY, 
                    TableMetrics.oxideCellSize.x, 
                    TableMetrics.oxideCellSize.y
                ), 
                ElementGroup(column)
            )
        }
        // Columns 2..15 all get ElementGroup(2), and their y is computed from wideCellSize rather
        // than oxideRowY.
        for (column in 2 until 16) {
            addItem(
                CellFrame(
                    TableMetrics.spacing.x + column * TableMetrics.cellSize.x, 
                    TableMetrics.cellSize.y * 2 + TableMetrics.wideCellSize.y * 7, 
                    TableMetrics.oxideCellSize.x, 
                    TableMetrics.oxideCellSize.y
                ), 
                ElementGroup(2)
            )
        }
        // Reuses the same +14 shift as the element rows, so each oxide formula sits under its
        // group.
        for (column in 2 until 18) {
            addItem(
                CellFrame(
                    TableMetrics.spacing.x + (column + 14) * TableMetrics.cellSize.x, 
                    TableMetrics.cellSize.y * 2 + TableMetrics.wideCellSize.y * 7, 
                    TableMetrics.oxideCellSize.x, 
                    TableMetrics.oxideCellSize.y
                ), 
                ElementGroup(column)
            )
        }
        // The "legend" string is matched in createCellView before the ElementInfo check, producing
        // the factory's legend view.
        addItem(
            CellFrame(
                TableMetrics.spacing.x + 4 * TableMetrics.cellSize.x, 
                TableMetrics.cellSize.y * 2 + TableMetrics.wideCellSize.y, 
                TableMetrics.legendSize.x, 
                TableMetrics.legendSize.y
            ), 
            "legend"
        )
        // Completion runs only after the queued items are flushed, so callers see every cell in
        // place.
        flushNow()
        completion()
        return this
    }

    override fun attach(context: Context) {
        factory.createElementCellFactory(context)
    }

    /**
     * Only element cells are passed to the factory's onViewRecycled; other values are ignored.
     */
    override fun onCellBound(cell: View, value: Any?) {
        when (value) {
            is ElementInfo -> factory.onViewRecycled(cell)
        }
    }

    /**
     * Setting container to null is what makes a still-pending launch return without adding cells.
     */
    override fun clear() {
        container?.removeAllViews()
        container = null
    }

    override fun attach(
        container: ZoomableSpreadsheetLayout,
        factory: CellFactory,
        completion: () -> Unit
    ) {
        // Must be assigned before launch so the identity check inside the coroutine sees this
        // container.
        this.container = container
        // The six numbers and the background color are given in dp and converted to pixels with
        // the screen's display metrics.
        val parameters = DimensionUtils.toPixels(
            ZoomableSpreadsheetLayout.SpreadsheetParameters(
                30,
                30,
                1,
                1,
                2,
                1,
                R.color.table_background_color
            ),
            TypedValue.COMPLEX_UNIT_DIP,
            container.context.resources.displayMetrics
        )
        container.configure(this, parameters)
        // Cell building adds views to the attached spreadsheet, so it runs on the main thread;
        // `completion` follows once every cell exists.
        CoroutineScope(Dispatchers.Main).launch {
            // A later attach to a different container also fails this check, so only the most
            // recently attached container gets filled.
            if (this@PeriodicTableAdapter.container !== container) return@launch // cleared meanwhile
            container.createGridHost().addCells(elements(), completion)
        }
    }

    /**
     * Width and height come from the frame's span and are passed to element views only.
     */
    override fun createCellView(frame: CellFrame, value: Any?, context: Context): View {
        val row = frame.position.row
        val column = frame.position.column
        val width = frame.span.x
        val height = frame.span.y
        // Branch order matters: anything in the first two rows is drawn as a group cell, and a
        // value there that is not a GroupIdentifier falls back to group index 0, before any other
        // type check is reached.
        return when {
            row < 2 -> {
                val info = (value as? GroupIdentifier) ?: GroupIdentifier(0)
                val number = if (info.displayRomanNumeralRepresentation) {
                    ElementGroup(info.groupIndex).label()
                } else {
                    // Group indices are zero-based, so index 0 shows as "1" and index 17 as "18".
                    numberFormat.format(info.groupIndex + 1)
                }
                factory.createLegendLabel(number, context)
            }
            column == 0 -> when {
                value is Int -> factory.createLegendLabel(value.toString(), context)
                value == "higherOxides" -> {
                    val title = context.getString(R.string.HigherOxidsTitle)
                    val sentence = StringUtils.uppercaseFirstLetter(title)
                    // Each space becomes a line break so the words stack in the narrow vertical
                    // label.
                    val fixed = sentence.replace(' ', '\n')
                    factory.createVerticalLabel(fixed, context)
                }
                value is String -> factory.createLegendLabel(value, context)
                else -> factory.createEmptyView(context, false)
            }
            (value as? String) == "legend" -> factory.createLegendView(context)
            // cornerMode is chosen by atomic number, so only the few elements listed in cornerMode
            // get a nonzero value.
            value is ElementInfo -> factory.createElementView(
                element = value.element,
                period = value.period,
                width = width,
                height = height,
                context = context,
                alignRight = false,
                cornerMode = cornerMode(value.element.atomicNumber)
            )
            // The label text is the formula of the group's higher oxide.
            value is ElementGroup -> factory.createGroupLabel(value.higherOxide().formula(), context)
            else -> factory.createEmptyView(context, false)
        }
    }

    /**
     * Only the listed atomic numbers get a nonzero corner mode; every other element gets 0.
     */
    private fun cornerMode(atomicNumber: Int): Int =
        when (atomicNumber) {
            1, 2 -> 6
            4 -> 4
            5, 21 -> 2
            87 -> 8
            118 -> 16
            else -> 0
        }

    /**
     * `period` is the table row the element sits in, passed on to the factory.
     */
    data class ElementInfo(val period: Int, val element: PeriodicTable.Element)
}
