/*
 * Shows the metal reactivity series as a list and shares a link to it. The hosted fragment feeds a
 * fixed symbol array to SeriesListAdapter. onCreate sets the title before building the share text,
 * because that text includes the title.
 */
package com.elrotor.tables

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analytics.AnalyticsReporter.Screen
import app.chemistry.binding.ReactivityListBinding
import app.table.SeriesListAdapter
import app.ui.base.AnalyticsActivity
import app.ui.base.BaseToolbarActivity
import com.elrotor.R

class ReactivitySeriesActivity : AnalyticsActivity(Screen.ReactivitySeries) {

    class ReactivitySeriesFragment : Fragment(R.layout.activity_reactivity_series) {
        /**
         * Symbols alternate with arrow entries: 31 symbols from Cs down to Au and 30 arrows, 61
         * items in all, so even indexes hold symbols and odd ones hold arrows.
         */
        private val symbols = arrayOf(
                "Cs", "↓", "Rb", "↓",
                "K", "↓", "Na", "↓", "Li", "↓", "Ba", "↓", "Sr", "↓", "Ca", "↓", "Mg", "↓",
                "Be", "↓", "Al", "↓", "Ti", "↓", "Mn", "↓", "Zn", "↓", "Cr", "↓", "Fe", "↓", "Cd",
                "↓", "Co", "↓", "Ni", "↓", "Sn", "↓", "Pb", "↓", "H", "↓", "Sb", "↓", "Bi", "↓",
                "Cu", "↓", "W", "↓", "Hg", "↓", "Ag", "↓", "Pd", "↓", "Pt", "↓", "Au")

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The layout passed to the Fragment constructor must contain the views
            // ReactivityListBinding expects, since bind works on the already inflated view.
            val binding = ReactivityListBinding.bind(view)
            val reactivityList = binding.reactivityList
            reactivityList.adapter =
                    SeriesListAdapter(requireContext(), symbols)
        }
    }

    fun getWikiUrl(): Uri? {
        val localePath = getString(R.string.WikiLocale)
        return Uri.parse("https://reference-site.example/$localePath/schemes/reactivity-series/")
    }

    fun shareSeries() {
        val shareIntentTitle = getString(R.string.SocialAppSharingText)
        // If the URL is null, the elvis returns before setSharingInfo, and the sharing info is
        // left unset.
        val sharePayload = listOf(getTitleText(), getWikiUrl() ?: return).joinToString(" ")
        setSharingInfo(BaseToolbarActivity.SharingInfo(shareIntentTitle, sharePayload))
    }

    override fun createContentFragment(): Fragment = ReactivitySeriesFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.ReactivitySeriesListTitle))
        shareSeries()
    }
}
