package app.periodictable

import com.elrotor.layouts.ZoomableSpreadsheetLayout

/** One layout of the periodic table, drawn on the zoomable spreadsheet. */
interface TableRenderer {
    /** Places the cells in the container; [completion] runs once every cell exists. */
    fun attach(container: ZoomableSpreadsheetLayout, factory: CellFactory, completion: () -> Unit)

    /** Removes the cells from the container. */
    fun clear()
}
