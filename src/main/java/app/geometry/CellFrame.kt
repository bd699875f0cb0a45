package app.geometry

/** A point of an element cell's layout, in pixels; x is moved when the layout is aligned right. */
data class CellPosition(var x: Int, var y: Int)

/** A size in pixels that the cell layout copies and scales in place. */
data class CellSpan(var width: Int, var height: Int) {
    fun copyFrom(other: CellSpan) {
        width = other.width
        height = other.height
    }

    fun scale(mult: Float) {
        width = (width * mult).toInt()
        height = (height * mult).toInt()
    }
}

/** The frame of one text of an element cell (TableCellView lays its children out by it). */
data class CellFrame(val position: CellPosition, val span: CellSpan) {
    val width: Int get() = span.width

    fun left() = position.x
    fun top() = position.y
    fun right() = position.x + span.width
    fun bottom() = position.y + span.height
    fun width() = span.width
    fun height() = span.height

    fun copyFrom(other: CellFrame) {
        position.x = other.position.x
        position.y = other.position.y
        span.copyFrom(other.span)
    }

    fun scale(mult: Float) {
        position.x = (position.x * mult).toInt()
        position.y = (position.y * mult).toInt()
        span.scale(mult)
    }
}
