/*
 * Lays out the periodic table on a zoomable spreadsheet grid. Each group takes four columns
 * starting at column 1, each period takes four rows starting at row 2, column 0 holds period
 * labels, and rows 0 and 1 hold group headers. attach configures the container and loads the
 * period and series rows, then fillGrid runs on the main thread and registers every cell frame
 * with its value. createCellView later rebuilds each view, working out the group and period from
 * the frame position alone. The series rows sit at rows 32 and 38, and the extended flag adds a
 * height-2 row at row 30.
 */
package app.periodictable

import android.content.Context
import android.util.TypedValue
import android.view.View
import analytics.StringUtils
import app.periodictable.CellFactory.Series
import com.elrotor.R
import com.elrotor.data.ElementGroup
import com.elrotor.data.PeriodicTable
import com.elrotor.data.PeriodicTable.Element
import com.elrotor.data.PeriodicTable.ElementRow
import com.elrotor.layouts.DimensionUtils
import com.elrotor.layouts.UiBuilder
import com.elrotor.layouts.ZoomableSpreadsheetLayout
import cells.CellFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.NumberFormat

class PeriodicTableLayout(
    private val factory: CellFactory,
    private val extended: Boolean
) : TableRenderer, ZoomableSpreadsheetLayout.Adapter {

  /**
   * Set by attach and cleared by clear; the launched fill compares it against its container to
   * skip stale work.
   */
  private var layout: ZoomableSpreadsheetLayout? = null

  /**
   * Grid cell where the legend view starts; mainRow - 2 = 2 is also the first period row.
   */
  private val mainColumn = 11
  private val mainRow = 4

  /**
   * Filled by loadTables; if fillGrid or createCellView reads these before then, they throw.
   */
  private lateinit var table: List<ElementRow>
  private lateinit var lantanoids: ElementRow
  private lateinit var actinoids: ElementRow

  private val numberFormat = NumberFormat.getIntegerInstance()

  override fun attach(context: Context) {
    factory.createElementCellFactory(context)
  }

  /**
   * Only header labels and element cells are handed back to the factory; series placeholders,
   * blank cells and null values get no call.
   */
  override fun onCellBound(cell: View, value: Any?) {
    if (value == "header") {
      factory.onLabelRecycled(cell)
    } else if (value is Element) {
      factory.onViewRecycled(cell)
    }
  }

  override fun clear() {
    layout?.removeAllViews()
    layout = null
  }

  override fun attach(
      container: ZoomableSpreadsheetLayout,
      factory: CellFactory,
      completion: () -> Unit
  ) {
    layout = container
    // Each grid unit is 23dp with a 1dp margin, converted to pixels; the two header rows and
    // column 0 are declared fixed.
    val cellSpec =
        DimensionUtils.toPixels(
            ZoomableSpreadsheetLayout.SpreadsheetParameters(
                xStep = 23,
                yStep = 23,
                xMargin = 1,
                yMargin = 1,
                fixedRowsNumber = 2,
                fixedColumnsNumber = 1,
                R.color.table_background_color),
            TypedValue.COMPLEX_UNIT_DIP,
            container.context.resources.displayMetrics)

    container.configure(this, cellSpec)
    // Must run before the launched fill, which reads the lateinit rows.
    loadTables()

    // fillGrid adds the views to the attached spreadsheet, so it runs on the main thread;
    // completion follows once every cell exists.
    CoroutineScope(Dispatchers.Main).launch {
      if (layout !== container) return@launch // cleared (another layout chosen) meanwhile
      container.createGridHost().fillGrid(completion)
    }
  }

  // Corner modes for cells at fixed positions (column * 100 + period) or for the first and last
  // elements of the lanthanide and actinide series.
  fun cornerMode(column: Int, period: Int, atomicNumber: Int): Int =
      when (column * 100 + period) {
        // Fixed positions are checked before atomic numbers: column 17 with period 7 gives key
        // 1707 and returns 16 even for an actinide. Main-table cells pass atomicNumber 0, so only
        // the position keys apply to them.
        1 -> 6
        7 -> 8
        102 -> 4
        1202 -> 2
        1701 -> 6
        1707 -> 16
        else ->
            when (atomicNumber) {
              57, 89 -> 10
              71, 103 -> 20
              else -> 0
            }
      }

  private fun UiBuilder.fillGrid(completion: () -> Unit): UiBuilder {
    // main column groups
    for (group in 0..17) {
      // Row 0 holds one number header per group; group g starts at column 4g + 1, so group 17
      // spans columns 69 to 72.
      addItem(CellFrame(group * 4 + 1, 0, 4, 1), "header")
    }

    // extended layout: blank row 30 across all groups
    if (extended) {
      for (group in 0..17) {
        addItem(CellFrame(group * 4 + 1, 30, 4, 2))
      }
    }

    // second header row: group labels
    for (group in 0..6) {
      addItem(CellFrame(group * 4 + 1, 1, 4, 1), "header")
    }

    // one header spanning groups 7 to 9
    addItem(CellFrame(29, 1, 12, 1), "header")
    // headers for the rest of the groups
    for (group in 10..17) {
      addItem(CellFrame(group * 4 + 1, 1, 4, 1), "header")
    }

    // Period p (0-based) occupies rows 4p + 2 to 4p + 5; the column-0 frame carries no value and
    // is labelled by its position in createCellView.
    for ((period, row) in table.withIndex()) {
      addItem(CellFrame(0, 4 * period + 2, 1, 4))

      for (element in row.elements.filterIsInstance<Element>()) {
        // The lanthanum and actinium slots get a series placeholder value instead of the element.
        when (element.atomicNumber) {
          57 ->
              addItem(
                  CellFrame(element.group * 4 + 1, 4 * period + 2, 4, 4),
                  Series.LANTANOIDS)

          89 ->
              addItem(
                  CellFrame(element.group * 4 + 1, 4 * period + 2, 4, 4),
                  Series.ACTINOIDS)

          else -> addItem(CellFrame(element.group * 4 + 1, 4 * period + 2, 4, 4), element)
        }
      }
    }

    if (extended) {
      addItem(CellFrame(0, 30, 1, 2))
    }

    // The series rows reuse each element's group column, below the main table at rows 32 and 38.
    for (element in lantanoids.elements.filterIsInstance<Element>()) {
      addItem(CellFrame(element.group * 4 + 1, 32, 4, 4), element)
    }

    for (element in actinoids.elements.filterIsInstance<Element>()) {
      addItem(CellFrame(element.group * 4 + 1, 38, 4, 4), element)
    }

    // Eight-wide title frames over the first two group columns; createCellView maps them to column
    // 0 and shows the series names there.
    addItem(CellFrame(1, 32, 8, 4))
    addItem(CellFrame(1, 38, 8, 4))
    // The legend is added last, over the area that starts at column 11, row 4.
    addItem(CellFrame(mainColumn, mainRow, 36, 8))

    // Pushes the queued items before completion reports the grid as ready.
    flushNow()
    completion()
    return this
  }

  private fun loadTables() {
    // Unchecked cast of the period list.
    table = PeriodicTable.getPeriods() as List<ElementRow>
    lantanoids = PeriodicTable.getLanthanides()
    actinoids = PeriodicTable.getActinides()
  }

  override fun createCellView(frame: CellFrame, value: Any?, context: Context): View {
    val horCell = frame.position.column
    val verCell = frame.position.row
    val horSize = frame.span.x
    val verSize = frame.span.y

    when {
      // Header rows 0 and 1, where index is the group: horCell 29 gives (29 - 1) / 4 = 7, the
      // start of the merged header for groups 7 to 9.
      verCell < mainRow - 2 -> {
        val index = (horCell - 1) / 4
        return if (verCell == 0) {
          factory.createLegendLabel(numberFormat.format(index + 1), context)
        } else {
          factory.createLegendLabel(ElementGroup(index).label(), context)
        }
      }

      horCell == 0 -> {
        // Period labels: row 2 gives i = 0 and the label 1, row 26 gives label 7, and row 30 gives
        // i = 7, the vertical higher-oxides title with its spaces turned into line breaks.
        val i = (verCell - mainRow + 2) / 4
        return if (i < 7) {
          factory.createLegendLabel(numberFormat.format(i + 1), context)
        } else if (i == 7) {
          factory.createVerticalLabel(
              StringUtils.uppercaseFirstLetter(context.getString(R.string.HigherOxidsTitle))
                  .replace(' ', '\n'),
              context,
          )
        } else {
          factory.createEmptyView(context, false)
        }
      }

      verCell == mainRow && horCell == mainColumn -> {
        return factory.createLegendView(context)
      }
    }

    // Reverses the fillGrid mapping: a frame at column 9, row 6 gives column 2, period 1.
    val column = (horCell - 1) / 4
    val period = (verCell - 2) / 4

    // Cells inside the period table: a Series value becomes a placeholder, a null slot becomes an
    // empty view, and cornerMode gets the 1-based period with atomic number 0.
    if (period < table.size && column >= 0 && column < table[period].elements.size) {
      if (value is Series) {
        return factory.createSeriesPlaceholder(value, context)
      }
      return (table[period].elements[column] as Element?)?.let {
        factory.createElementView(
            it,
            period + 1,
            horSize,
            verSize,
            context,
            alignRight = false,
            cornerMode = cornerMode(column, period + 1, 0),
        )
      } ?: factory.createEmptyView(context, false)
    }

    // Rows that fall past the period table: row 32 gives period 7 and row 38 gives period 9, so
    // the lanthanide row is recognised by verCell rather than by period.
    return when {
      verCell == 32 && column >= 2 -> {
        // Series entries are indexed from grid column 2, so column 2 maps to the first entry; a
        // missing entry yields an empty view.
        val element = lantanoids.elements.elementAtOrNull(column - 2) as Element?
        element?.let {
          factory.createElementView(
              it,
              6,
              horSize,
              verSize,
              context,
              alignRight = false,
            cornerMode = cornerMode(column, 6, it.atomicNumber),
          )
        } ?: factory.createEmptyView(context, false)
      }

      period == 9 && column >= 2 -> {
        val element = actinoids.elements.elementAtOrNull(column - 2) as Element?
        element?.let {
          factory.createElementView(
              it,
              7,
              horSize,
              verSize,
              context,
              alignRight = false,
            cornerMode = cornerMode(column, 7, it.atomicNumber),
          )
        } ?: factory.createEmptyView(context, false)
      }

      verCell == 32 && column == 0 -> {
        factory.createTitleView(
            StringUtils.uppercaseFirstLetter(context.getString(R.string.element_lantanoids)),
            context,
        )
      }

      period == 9 && column == 0 -> {
        factory.createTitleView(
            StringUtils.uppercaseFirstLetter(context.getString(R.string.element_actinoids)),
            context,
        )
      }

      // Remaining period-7 cells, such as those of the extended row 30, show the higher-oxide
      // formula of their group.
      period == 7 -> factory.createGroupLabel(ElementGroup(column).higherOxide().formula(), context)

      else -> factory.createEmptyView(context, false)
    }
  }
}
