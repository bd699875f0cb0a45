/*
 * Wraps another UiBuilder and holds added cells until flush. On flush it first adds the cells that
 * reach furthest right and furthest down, then flushes the inner builder. It then adds the
 * remaining cells in chunks of batchSize inside a main-thread coroutine, yielding once more than
 * 30 ms have passed in the current timeslice. Pending state is reset before the coroutine runs, so
 * cells added after a flush start a new round.
 */
package com.elrotor.layouts

import builders.addEntry
import cells.CellFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import java.util.logging.Logger

class BatchingUiBuilder(
    private val uiBuilder: UiBuilder,
    private val batchSize: Int
) : UiBuilder {
    private val pending = mutableListOf<Triple<CellFrame, Any?, Int>>()
    private val logger = Logger.getLogger(BatchingUiBuilder::class.java.name)
    private var maxXBatch: Triple<CellFrame, Any?, Int>? = null
    private var maxYBatch: Triple<CellFrame, Any?, Int>? = null

    override fun add(item: CellFrame, data: Any?, flags: Int) {
        val pendingItem = Triple(item, data, flags)
        pending.add(pendingItem)

        // The comparison is strict, so when endColumn ties, the earlier item keeps the maximum;
        // the same holds for endRow below.
        if (item.endColumn > (maxXBatch?.first?.endColumn ?: Int.MIN_VALUE)) {
            maxXBatch = pendingItem
        }
        if (item.endRow > (maxYBatch?.first?.endRow ?: Int.MIN_VALUE)) {
            maxYBatch = pendingItem
        }
    }

    override fun flush(immediate: Boolean) {
        // With nothing pending, the flush is only passed on. The !! below relies on this, since
        // both maxima are set whenever pending is non-empty.
        if (pending.isEmpty()) {
            uiBuilder.flush(immediate)
            return
        }

        // The outermost items go first so the layout gets its full size at once;
        // the rest follows in batches, yielding whenever a timeslice exceeds 30 ms.
        val maxXItem = maxXBatch!!
        val maxYItem = maxYBatch!!

        // One item can hold both maxima; it is added once so it does not appear twice.
        if (maxXItem === maxYItem) {
            uiBuilder.addEntry(maxXItem)
        } else {
            uiBuilder.addEntry(maxXItem)
            uiBuilder.addEntry(maxYItem)
        }

        uiBuilder.flush(immediate)

        // chunked throws if batchSize is not positive. The outermost items are already added.
        val batches = pending.filter { it !== maxXItem && it !== maxYItem }.chunked(batchSize)
        // filter and chunked build new lists, so clearing pending here does not empty the batches
        // the coroutine reads.
        pending.clear()
        maxXBatch = null
        maxYBatch = null

        CoroutineScope(Dispatchers.Main).launch {
            var createdInTimeslice = 0
            var timesliceStartTime = System.currentTimeMillis()

            batches.forEach { batch ->
                batch.forEach { item ->
                    uiBuilder.addEntry(item)
                }

                createdInTimeslice += batch.size
                val elapsedTime = System.currentTimeMillis() - timesliceStartTime

                // For example, with batches of 10 taking 8 ms each, the fourth batch brings
                // elapsed time to 32 ms, which logs 40 and yields.
                if (elapsedTime > 30) {
                    logger.info("Created $createdInTimeslice TextViews in $elapsedTime ms")
                    createdInTimeslice = 0
                    yield()
                    timesliceStartTime = System.currentTimeMillis()
                }
            }

            // Logs the last timeslice, which never passed 30 ms.
            if (createdInTimeslice > 0) {
                val elapsedTime = System.currentTimeMillis() - timesliceStartTime
                logger.info("Created $createdInTimeslice TextViews in $elapsedTime ms")
            }
        }
    }
}
