package cells

/** A cell's column and row in a spreadsheet grid. */
data class CellPosition(val column: Int, val row: Int) {
    constructor(other: CellPosition) : this(other.column, other.row)
}

/** A cell's extent: x columns wide, y rows high (in cells, or in pixels where a grid hands it on). */
data class CellSpan(val x: Int, val y: Int)

/** A cell's place in a spreadsheet grid: its top-left position and its span. */
data class CellFrame(val position: CellPosition, val span: CellSpan) {
    constructor(column: Int, row: Int, columnSpan: Int, rowSpan: Int) :
        this(CellPosition(column, row), CellSpan(columnSpan, rowSpan))

    val columnSpan: Int get() = span.x
    val rowSpan: Int get() = span.y
    val endColumn: Int get() = position.column + span.x
    val endRow: Int get() = position.row + span.y
}
