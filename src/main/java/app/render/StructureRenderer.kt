package app.render

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

/**
 * A pool of TextViews for the table's cells and labels: prefilled once, it hands out a view and
 * takes it back when a cell is recycled, so redrawing the table does not create a view per text.
 */
class StructureRenderer(private val context: Context) {
    private val pool = ArrayDeque<TextView>()

    fun prefill(count: Int): StructureRenderer {
        repeat(count) { pool.addLast(TextView(context)) }
        return this
    }

    /** A pooled view (a new one when the pool is empty) with the given gravity. */
    fun obtainTextView(gravity: Int): TextView =
        (pool.removeLastOrNull() ?: TextView(context)).also { it.gravity = gravity }

    /** Takes a view back: it leaves its parent and waits in the pool for the next cell. */
    fun recycleTextView(view: TextView?) {
        if (view == null) return
        (view.parent as? ViewGroup)?.removeView(view)
        pool.addLast(view)
    }

    fun clear() = pool.clear()
}
