/*
 * Exposes the block and category lookups for an element as static methods, so non-Kotlin callers
 * can use them.
 */
package com.elrotor.data

abstract class ElementConverters {
    companion object {
        @JvmStatic
        fun toBlock(element: PeriodicTable.Element) = element.toBlock()

        @JvmStatic
        fun toCategory(element: PeriodicTable.Element) = element.toCategory()
    }
}
