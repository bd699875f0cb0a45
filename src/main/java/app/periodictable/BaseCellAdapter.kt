package app.periodictable

import com.elrotor.data.PeriodicTable

/** A renderer that places the elements by atomic number. */
abstract class BaseCellAdapter : TableRenderer {
    /** The 118 elements by atomic number: the periods, then the lanthanides and actinides. */
    fun elements(): Map<Int, PeriodicTable.Element> {
        val rows = PeriodicTable.getPeriods() + PeriodicTable.getLanthanides() + PeriodicTable.getActinides()
        val map = HashMap<Int, PeriodicTable.Element>()
        for (row in rows) {
            for (element in (row as PeriodicTable.ElementRow).elements) {
                if (element is PeriodicTable.Element) map[element.atomicNumber] = element
            }
        }
        return map
    }
}
