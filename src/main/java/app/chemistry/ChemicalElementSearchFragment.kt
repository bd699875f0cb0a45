package app.chemistry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsReporter
import app.chemistry.binding.ChemicalElementSearchBinding
import app.table.ChemicalElementSearchAdapter
import com.elrotor.data.PeriodicTable
import screen.ScreenFragment

/**
 * The element search dialog of the periodic table: a name, symbol or number typed in lists the
 * matching elements (all of them while the query is empty); a tap opens one, a long press copies it.
 */
class ChemicalElementSearchFragment : ScreenFragment(AnalyticsReporter.Screen.ChemicalElementSearchFragment) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ChemicalElementSearchBinding.inflate(layoutInflater)
        val adapter = ChemicalElementSearchAdapter(
            (1..118).mapNotNull { PeriodicTable.findByAtomicNumber(it) }, environment)

        binding.answers.layoutManager = LinearLayoutManager(requireContext())
        binding.answers.adapter = adapter
        binding.input.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                adapter.setQuery(query.trim())
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                adapter.setQuery(newText.trim())
                return true
            }
        })
        return binding.root
    }
}
