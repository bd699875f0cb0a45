/*
 * Lays out the periodic table as cells on a ZoomableSpreadsheetLayout and builds a view for each
 * cell. attach(container, …) stores the container and configures it with dp grid parameters and
 * this binder. It then, on the main dispatcher, asks the container for a UiBuilder and runs
 * placeElements. placeElements adds header, period-label, element, series-label and legend cells,
 * each tagged with a data value (Int, ElementInfo or String), flushes the builder and calls
 * completion. createCellView turns a frame and its value into a view through the CellFactory, and
 * onCellBound hands cells back to the factory by value type. clear() detaches the container, which
 * also stops a placement that has not started yet.
 */
package app.periodictable

import android.content.Context
import android.util.TypedValue
import android.view.View
import analytics.StringUtils
import com.elrotor.R
import com.elrotor.data.PeriodicTable
import com.elrotor.layouts.DimensionUtils
import com.elrotor.layouts.UiBuilder
import com.elrotor.layouts.ZoomableSpreadsheetLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.NumberFormat
import cells.CellFrame
import cells.CellPosition
import cells.CellSpan
import formatting.ChargeFormatter

class PeriodicTableBinder(
    private val factory: CellFactory
) : BaseCellAdapter(), ZoomableSpreadsheetLayout.Adapter {

    /**
     * Element cell payload. The period is stored with the element because lanthanoids and
     * actinoids are placed in strips below the main grid yet still carry period 6 or 7.
     */
    data class ElementInfo(val period: Int, val element: PeriodicTable.Element)

    /**
     * Default-locale integer formatter for group header numbers, created once in init and reused
     * by createCellView.
     */
    private val integerFormat: NumberFormat

    /**
     * Set by attach and nulled by clear. The placement coroutine compares it with its own
     * container to know whether it is still current.
     */
    private var layout: ZoomableSpreadsheetLayout? = null

    init {
        integerFormat = NumberFormat.getIntegerInstance()
    }

    /**
     * This context-only attach just forwards the context to factory.createElementCellFactory; it
     * stores no layout.
     */
    override fun attach(context: Context) {
        factory.createElementCellFactory(context)
    }

    /**
     * ElementInfo cells go to onViewRecycled and Int cells to onLabelRecycled; group headers and
     * period labels both carry Int. String and other values get no callback.
     */
    override fun onCellBound(cell: View, value: Any?) {
        when (value) {
            is ElementInfo -> factory.onViewRecycled(cell)
            is Int -> factory.onLabelRecycled(cell)
        }
    }

    /**
     * Removing the views and nulling layout makes a placement coroutine launched by attach, if it
     * has not started yet, return at its identity check.
     */
    override fun clear() {
        layout?.removeAllViews()
        layout = null
    }

    override fun attach(
        container: ZoomableSpreadsheetLayout,
        factory: CellFactory,
        completion: () -> Unit
    ) {
        // Must be set before the coroutine below is launched, because that coroutine bails out
        // unless layout is still this exact container.
        layout = container

        // Grid step 30 and margin 1 are written in dp and passed to DimensionUtils.toPixels along
        // with COMPLEX_UNIT_DIP and the display metrics. The one fixed row and one fixed column
        // match the header row at row 0 and the period labels at column 0 that placeElements adds.
        val layoutParams = DimensionUtils.toPixels(
            ZoomableSpreadsheetLayout.SpreadsheetParameters(
                xStep = 30,
                yStep = 30,
                xMargin = 1,
                yMargin = 1,
                fixedRowsNumber = 1,
                fixedColumnsNumber = 1,
                borderColor = R.color.table_background_color
            ),
            TypedValue.COMPLEX_UNIT_DIP,
            container.context.resources.displayMetrics
        )

        // Configuration with this binder as adapter happens synchronously, before any cells exist;
        // cells are only added later from the coroutine.
        container.configure(this, layoutParams)

        // placeElements adds views to the attached spreadsheet, so it runs on the main thread and
        // invokes completion once every cell exists.
        CoroutineScope(Dispatchers.Main).launch {
            if (layout !== container) return@launch // cleared (another layout chosen) meanwhile
            // The builder comes from this container, so the cells land in this spreadsheet; the
            // atomic-number map comes from elements().
            val builder = container.createGridHost()
            placeElements(builder, elements(), completion)
        }
    }

    /**
     * Corner mode passed to createElementView for the listed atomic numbers. Any other atomic
     * number gets 0.
     */
    fun cornerMode(atomicNumber: Int): Int = when (atomicNumber) {
        // Lookup is by exact atomic number: 2 gives 6, 36 gives 30, and an unlisted number such as
        // 5 falls to else and gives 0. Several numbers share a mode, e.g. 28 and 110 both give 20.
        1, 2 -> 6
        9 -> 4
        110 -> 20
        18 -> 24
        36, 54, 86 -> 30
        57, 89 -> 10
        117 -> 16
        118 -> 30
        28, 46, 78 -> 20
        70, 102 -> 20
        111 -> 8
        else -> 0
    }

    fun placeElements(
        builder: UiBuilder,
        elementsMap: Map<Int, PeriodicTable.Element>,
        completion: () -> Unit
    ): UiBuilder {

        // Equals the column the header loop below would give for i = 7, so the eighth header
        // starts right after the seventh; only its span differs.
        val headerOffsetX = GridMetrics.headerSpan().x * 7 + GridMetrics.periodSpan().x

        // Top Row of group numbers
        for (i in 0 until 7) {
            // Headers i = 0..6 carry data 1..7. For example, header 3 (i = 2) starts at
            // periodSpan().x + 2 * headerSpan().x, and its Int data is what createCellView
            // formats.
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = GridMetrics.headerSpan().x * i + GridMetrics.periodSpan().x,
                        row = 0
                    ),
                    span = GridMetrics.headerSpan()
                ),
                data = i + 1
            )
        }

        // The eighth header uses groupEightHeaderSpan instead of headerSpan, placed at headerOffsetX.
        builder.addItem(
            item = CellFrame(
                position = CellPosition(
                    column = headerOffsetX,
                    row = 0
                ),
                span = GridMetrics.groupEightHeaderSpan()
            ),
            data = 8
        )

        // Left Column of period numbers
        for (i in 0 until 3) {
            // Periods 1 to 3 each take one row of periodSpan().height. Column x = 0 holds these labels,
            // which is why element columns start at periodSpan().width.
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = 0,
                        row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * i,
                    ),
                    span = GridMetrics.periodSpan()
                ),
                data = i + 1
            )
        }

        // Left Column of period numbers for the periods spanning two rows
        for (i in 3 until 7) {
            // From period 4 on, each period takes two element rows, so the labels step by
            // doublePeriodLabelSpan().height after the first three rows.
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = 0,
                        row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 3
                        + (i - 3) * GridMetrics.doublePeriodLabelSpan().y
                    ),
                    span = GridMetrics.doublePeriodLabelSpan()
                ),
                data = i + 1
            )
        }

        // Row 1
        elementsMap[1]?.let {
            // Hydrogen sits in the first element column of the first row under the headers. A
            // missing map entry simply leaves its cell out, here and for every other element
            // below.
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = GridMetrics.periodSpan().x,
                        // One row for header
                        row = GridMetrics.headerSpan().y
                    ),
                    span = GridMetrics.elementSpan()
                ),
                data = ElementInfo(period = 1, element = it)
            )
        }

        elementsMap[2]?.let {
            // Helium is right-aligned: its column is the total width minus one element width, so
            // it lands at the far edge however many columns lie between. Elements 10, 18, 36, 54,
            // 86 and 118 use the same rule.
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = GridMetrics.totalWidth() - GridMetrics.elementSpan().x,
                        row = GridMetrics.headerSpan().y
                    ),
                    span = GridMetrics.elementSpan()
                ),
                data = ElementInfo(period = 1, element = it)
            )
        }

        // Row 2
        for (i in 0 until 7) {
            // e runs 3..9, e.g. i = 0 places element 3 in the first element column of the period-2
            // row. Columns step by headerSpan().x, so the cells line up under the group headers.
            val e = i + 3
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * i,
                            row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 2, element = it)
                )
            }
        }

        elementsMap[10]?.let {
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = GridMetrics.totalWidth() - GridMetrics.elementSpan().x,
                        row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y
                    ),
                    span = GridMetrics.elementSpan()
                ),
                data = ElementInfo(period = 2, element = it)
            )
        }


        // Row 3
        for (i in 0 until 7) {
            // e runs 11..17 in the third row under the headers, with the same column stepping as
            // period 2.
            val e = i + 11
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * i,
                            row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 2
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 3, element = it)
                )
            }
        }

        elementsMap[18]?.let {
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = GridMetrics.totalWidth() - GridMetrics.elementSpan().x,
                        row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 2
                    ),
                    span = GridMetrics.elementSpan()
                ),
                data = ElementInfo(period = 3, element = it)
            )
        }

        // Row 4
        for (i in 0 until 10) {
            // Period 4 needs two grid rows: this loop puts 19..28 across ten columns at row offset
            // periodSpan().y * 3.
            val e = i + 19
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * i,
                            row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 3
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 4, element = it)
                )
            }
        }

        // The remaining 29..35 wrap into the next grid row (offset * 4), starting again at the
        // first element column, so 29 sits directly below 19.
        for (i in 0 until 7) {
            val e = i + 29
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * i,
                            row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 4
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 4, element = it)
                )
            }
        }

        // 36 closes the second period-4 row at the right edge; both rows fall under the
        // double-height period-4 label.
        elementsMap[36]?.let {
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = GridMetrics.totalWidth() - GridMetrics.elementSpan().x,
                        row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 4
                    ),
                    span = GridMetrics.elementSpan()
                ),
                data = ElementInfo(period = 4, element = it)
            )
        }

        // Row 5
        for (i in 0 until 10) {
            // Period 5 repeats the period-4 pattern: 37..46 fill row offset * 5, and 47..53 wrap
            // into row offset * 6.
            val e = i + 37
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * i,
                            row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 5
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 5, element = it)
                )
            }
        }

        for (i in 0 until 7) {
            val e = i + 47
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * i,
                            row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 6
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 5, element = it)
                )
            }
        }

        // 54 takes the right edge of the second period-5 row.
        elementsMap[54]?.let {
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = GridMetrics.totalWidth() - GridMetrics.elementSpan().x,
                        row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 6
                    ),
                    span = GridMetrics.elementSpan()
                ),
                data = ElementInfo(period = 5, element = it)
            )
        }

        // Row 6
        for (i in 0 until 2) {
            // Only 55 and 56 take the first two columns; 57..70 are placed in the lanthanoid strip
            // further down.
            val e = i + 55
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * i,
                            row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 7
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 6, element = it)
                )
            }
        }

        for (i in 2 until 10) {
            // With i starting at 2, e = i + 69 yields 71..78 in columns 2..9, e.g. i = 2 gives 71
            // right after 56's column; adding 69 skips the fourteen lanthanoids.
            val e = i + 69
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * i,
                            row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 7
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 6, element = it)
                )
            }
        }

        for (i in 0 until 7) {
            // 79..85 wrap into the second period-6 row at offset * 8.
            val e = i + 79
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * i,
                            row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 8
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 6, element = it)
                )
            }
        }

        elementsMap[86]?.let {
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = GridMetrics.totalWidth() - GridMetrics.elementSpan().x,
                        row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 8
                    ),
                    span = GridMetrics.elementSpan()
                ),
                data = ElementInfo(period = 6, element = it)
            )
        }

        // Row 7
        for (i in 0 until 2) {
            // 87 and 88 mirror 55 and 56, leaving 89..102 for the actinoid strip.
            val e = i + 87
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * i,
                            row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 9
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 7, element = it)
                )
            }
        }

        for (i in 2 until 10) {
            // e = i + 101 gives 103..110 for i = 2..9, e.g. i = 9 puts 110 in the tenth column.
            val e = i + 101
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * i,
                            row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 9
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 7, element = it)
                )
            }
        }

        for (i in 0 until 7) {
            // 111..117 wrap into the second period-7 row at offset * 10, the last row of the main
            // grid.
            val e = i + 111
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * i,
                            row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 10
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 7, element = it)
                )
            }
        }

        elementsMap[118]?.let {
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = GridMetrics.totalWidth() - GridMetrics.elementSpan().x,
                        row = GridMetrics.headerSpan().y + GridMetrics.periodSpan().y * 10
                    ),
                    span = GridMetrics.elementSpan()
                ),
                data = ElementInfo(period = 7, element = it)
            )
        }

        // The series label spans fourteen element widths and one row at labelRowY();
        // createCellView matches its String data by name.
        builder.addItem(
            item = CellFrame(
                position = CellPosition(
                    column = GridMetrics.periodSpan().x,
                    row = GridMetrics.labelRowY()
                ),
                span = CellSpan(
                    x = GridMetrics.elementSpan().x * 14, y = 1
                )
            ),
            data = "lantanoids"
        )

        // Lantanoids
        for (i in 0 until 14) {
            // e runs 57..70. Columns here step by elementSpan().x rather than headerSpan().x, and
            // each cell keeps period 6 although it sits outside the period-6 rows.
            val e = 57 + i
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.elementSpan().x * i,
                            // One row below the label
                            row = GridMetrics.labelRowY() + 1
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 6, element = it)
                )
            }
        }

        // The actinoid label starts right after the lanthanoid strip: one label row plus one
        // element height below labelRowY().
        builder.addItem(
            item = CellFrame(
                position = CellPosition(
                    column = GridMetrics.periodSpan().x,
                    row = GridMetrics.labelRowY() + 1 + GridMetrics.elementSpan().y
                ),
                span = CellSpan(
                    x = GridMetrics.elementSpan().x * 14,
                    y = 1
                )
            ),
            data = "actinoids"
        )

        // Actinoids
        for (i in 0 until 14) {
            // e runs 89..102, one row below the actinoid label, and each cell keeps period 7.
            val e = 89 + i
            elementsMap[e]?.let {
                builder.addItem(
                    item = CellFrame(
                        position = CellPosition(
                            column = GridMetrics.periodSpan().x + GridMetrics.elementSpan().x * i,
                            // Both label rows + one row of lantanoids
                            row = GridMetrics.labelRowY() + 2 + GridMetrics.elementSpan().y
                        ),
                        span = GridMetrics.elementSpan()
                    ),
                    data = ElementInfo(period = 7, element = it)
                )
            }
        }

        // isLegendExpanded is read only here, so changing it moves the legend only when
        // placeElements runs again. Expanded puts it one row below the end of the actinoid strip
        // with legendSpan; compact puts it in the period-1 row from the third header column with
        // compactLegendSpan.
        if (factory.isLegendExpanded) {
            // Legend
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * 2,
                        // Two rows for elements + one row for label
                        row = GridMetrics.labelRowY() + 2 + GridMetrics.elementSpan().y * 2 + 1
                    ),
                    span = GridMetrics.legendSpan()
                ),
                data = "legend"
            )
        } else {
            // Legend
            builder.addItem(
                item = CellFrame(
                    position = CellPosition(
                        column = GridMetrics.periodSpan().x + GridMetrics.headerSpan().x * 2,
                        // One row for header
                        row = GridMetrics.headerSpan().y
                    ),
                    span = GridMetrics.compactLegendSpan()
                ),
                data = "legend"
            )
        }

        // completion runs only after flushNow returns, on the same thread, which is the main
        // thread when called from attach.
        builder.flushNow()

        completion()

        return builder
    }

    /**
     * Branches are tried in order: position first (column 0, then row 0), then value type, with an
     * empty view as the final fallback.
     */
    override fun createCellView(
        frame: CellFrame,
        value: Any?,
        context: Context
    ): View {
        return when {
            // Period labels: the Int goes through ChargeFormatter, and a non-Int value falls back
            // to 0.
            frame.position.column == 0 -> {
                factory.createLegendLabel(
                    ChargeFormatter.format(value as? Int ?: 0).toString(),
                    context
                )
            }

            // Group headers in row 0 take this branch when their column is below labelRowY(), and
            // integerFormat renders the Int, e.g. 8, in default-locale digits; a non-Int value
            // becomes 0.
            frame.position.row == 0 && frame.position.column < GridMetrics.labelRowY() -> {
                factory.createLegendLabel(
                    integerFormat.format(value as? Int ?: 0),
                    context
                )
            }

            value is ElementInfo -> {
                val (period, element) = value
                // alignRight is true for groups 2 through 11 inclusive, so group 2 is true while
                // groups 1 and 12 are false. cornerMode comes from the table above, and width and
                // height are the frame's span.
                factory.createElementView(
                    element = element,
                    period = period,
                    width = frame.span.x,
                    height = frame.span.y,
                    context = context,
                    alignRight = element.group in 2..11,
                    cornerMode = cornerMode(element.atomicNumber)
                )
            }

            // These strings are the names placeElements uses. For the two series labels, the text
            // comes from string resources with its first letter uppercased.
            value is String -> {
                when (value) {
                    "lantanoids" -> {
                        factory.createLegendLabel(
                            StringUtils.uppercaseFirstLetter(context.getString(R.string.element_lantanoids)),
                            context
                        )
                    }

                    "actinoids" -> {
                        factory.createLegendLabel(
                            StringUtils.uppercaseFirstLetter(context.getString(R.string.element_actinoids)),
                            context
                        )
                    }

                    "legend" -> {
                        factory.createLegendView(context)
                    }

                    else -> {
                        // Any other string gets an empty view, as do values of any type not
                        // handled above.
                        factory.createEmptyView(context, false)
                    }
                }
            }

            else -> factory.createEmptyView(context, false)
        }
    }

}
