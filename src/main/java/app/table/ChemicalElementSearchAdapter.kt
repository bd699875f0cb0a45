/*
 * Backs a RecyclerView list of chemical elements that can be filtered by a typed query. The full
 * list is built once from the given elements. setQuery stores the query and then rebuilds the
 * visible list from three matchers, each of which reads the stored field, so the query must be set
 * before they run. Every change swaps in a new list and redraws the whole adapter.
 */
package app.table

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.environment.AdEnvironment
import app.chem.StructureFormatter
import app.ui.holders.ElementViewHolder
import com.elrotor.R
import com.elrotor.data.ChemicalElementInfo
import com.elrotor.data.PeriodicTable

class ChemicalElementSearchAdapter(
    elements: List<PeriodicTable.Element>,
    private val environment: AdEnvironment
) : RecyclerView.Adapter<ElementViewHolder>() {

    private val allItems = ArrayList<Pair<ChemicalElementInfo, String>>()
    private var filteredItems: List<Pair<ChemicalElementInfo, String>>
    private var query: String

    init {
        for (element in elements) {
            // find yields the info paired with a symbol string, which matchSymbol compares;
            // elements it cannot find are left out, so positions need not follow atomic numbers.
            val item = ChemicalElementInfo.find(element.atomicNumber)
            if (item != null) {
                allItems.add(item)
            }
        }
        query = ""
        // Shares allItems rather than copying it; an empty query later hands back this same list.
        filteredItems = allItems
    }

    /**
     * Positions index filteredItems, which is replaced on every query.
     */
    override fun onBindViewHolder(holder: ElementViewHolder, position: Int) {
        holder.bindElement(filteredItems[position].first)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_search_result_chemical_element, parent, false)
        return ElementViewHolder(view, environment)
    }

    private fun updateItems(items: List<Pair<ChemicalElementInfo, String>>) {
        this.filteredItems = items
        // Full refresh, since the filtered list can change in both length and order.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filteredItems.size

    fun setQuery(value: String) {
        this.query = value
        // Matching is exact and ignores case, with no prefix matching. Results list number matches
        // first, then symbol, then localized name. An item hit by more than one rule appears once
        // per rule. An empty query lists every element.
        updateItems(if (value.isEmpty()) allItems else matchAtomicNumber() + matchSymbol() + matchLocalizedName())
    }

    private fun matchLocalizedName(): List<Pair<ChemicalElementInfo, String>> {
        val result = mutableListOf<Pair<ChemicalElementInfo, String>>()
        for (item in allItems) {
            val element = item.first
            // The name lookup is given atomicNumber - 1; a null name never matches.
            val name = StructureFormatter.getElementName(
                element.atomicNumber - 1,
                environment.language
            )
            if (name != null) {
                if (name.equals(query, ignoreCase = true)) {
                    result.add(item)
                }
            }
        }
        return result
    }

    private fun matchAtomicNumber(): List<Pair<ChemicalElementInfo, String>> {
        val result = mutableListOf<Pair<ChemicalElementInfo, String>>()
        for (item in allItems) {
            val element = item.first
            val number = element.atomicNumber.toString()
            // Compares plain decimal strings, so ignoring case has no effect here: "8" matches
            // oxygen but "08" does not.
            if (number.equals(query, ignoreCase = true)) {
                result.add(item)
            }
        }
        return result
    }

    private fun matchSymbol(): List<Pair<ChemicalElementInfo, String>> {
        val result = mutableListOf<Pair<ChemicalElementInfo, String>>()
        for (item in allItems) {
            // Compares against the string paired with the info by find, not against a field of the
            // info object.
            val symbol = item.second
            if (symbol.equals(query, ignoreCase = true)) {
                result.add(item)
            }
        }
        return result
    }
}
