/*
 * Maps a byte offset to a segment index by binary-searching D() for offset + 1 across E().size
 * entries.
 */
package app.bytes

import t9.v_2

fun segmentIndexFor(segments: v_2, offset: Int): Int {
    val directory = segments.D()
    val index = directory.binarySearchInts(offset + 1, 0, segments.E().size)
    // inv() turns a miss, -low - 1, back into low: the first entry above offset + 1.
    return if (index >= 0) index else index.inv()
}

fun IntArray.binarySearchInts(value: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1
    while (low <= high) {
        val mid = low + high ushr 1
        val midVal = this[mid]
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    return -low - 1
}
