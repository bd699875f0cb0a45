package com.elrotor.data

abstract class ElementConverters {
    companion object {
        @JvmStatic
        fun toFormula(element: PeriodicTable.Element) = element.toFormula()

        @JvmStatic
        fun toEntry(element: PeriodicTable.Element) = element.toEntry()
    }
}
