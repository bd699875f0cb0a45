package builders

import cells.CellFrame
import com.elrotor.layouts.UiBuilder

/** Adds an entry held as (frame, data, flags). */
fun UiBuilder.addEntry(entry: Triple<CellFrame, Any?, Int>) = add(entry.first, entry.second, entry.third)
