/*
 * Hosts one of several reference tables, chosen by the "tableId" intent extra, which names a
 * Screen constant. On creation it registers itself as share listener, sets a localized title, and
 * builds the sharing text from that title and a web link; the content fragment is picked from the
 * same id. Slug, title and fragment are each chosen by a separate when over the same six table
 * screens, so adding a table means extending all three.
 */
package com.elrotor.tables

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.AnalyticsReporter.Screen
import app.ralvabex.AcidsAndSaltsListFragment
import app.ralvabex.AcidsStrengthsFragment
import app.ralvabex.ElectronegativityFragment
import app.ralvabex.MolecularWeightFragment
import app.ralvabex.StandardElectrodePotentialsFragment
import app.ralvabex.StandardReductionPotentialsFragment
import app.jaltatix.JaltaTixLabels
import app.jaltatix.ChemistryLabels
import app.jaltatix.ElectrodePotentialTerms
import app.jaltatix.ElectronegativityTable
import app.jaltatix.StandardReductionLocalizations
import app.chem.Language
import app.ui.base.BaseToolbarActivity
import com.elrotor.R
import java.lang.ref.WeakReference

class ChemicalTableActivity: BaseToolbarActivity(), BaseToolbarActivity.ShareListener {

    private fun buildWikiUrl(): Uri? {
        val localePath = getString(R.string.WikiLocale)
        // For ElectronegativityTable the result is the site root, then the WikiLocale string, then
        // "/schemes/electronegativity/"; without a known id the slug is empty and the path ends in
        // "/schemes//".
        return Uri.parse("https://reference-site.example/$localePath${getTablePath()}")
    }

    private fun shareTable() {
        val wikiUrl = buildWikiUrl() ?: return
        // Title and URL are joined with one space; the title is read here, so setTitleForTable
        // must run first, as onCreate does.
        val sharePayload = listOf(getTitleText(), wikiUrl).joinToString(" ")
        val shareIntentTitle = getString(R.string.SocialAppSharingText)
        setSharingInfo(BaseToolbarActivity.SharingInfo(shareIntentTitle, sharePayload))
    }

    fun createTableFragment(tableId: Screen): Fragment? {
        return when (tableId) {
            Screen.AcidsAndSaltsListTable -> AcidsAndSaltsListFragment()
            Screen.AcidsStrengthsTable -> AcidsStrengthsFragment()
            Screen.StandardElectrodePotentialsTable -> StandardElectrodePotentialsFragment()
            Screen.StandardReductionPotentialTable -> StandardReductionPotentialsFragment()
            Screen.ElectronegativityTable -> ElectronegativityFragment()
            Screen.MolecularWeightsOfOrganicSubstancesTable -> MolecularWeightFragment()
            else -> null
        }
    }

    fun getTablePath(): String {
        return "/schemes/" + getTableSlug() + "/"
    }

    fun getTableId(): Screen? {
        val id: String? = intent.getStringExtra("tableId")
        // Screen.valueOf throws IllegalArgumentException when the extra is not the exact name of a
        // constant.
        return if (id == null) null else Screen.valueOf(id)
    }

    fun getTableSlug(): String {
        return when (getTableId()) {
            Screen.AcidsAndSaltsListTable -> "acids-and-salts-list"
            Screen.AcidsStrengthsTable -> "acid-strengths-chart"
            Screen.StandardElectrodePotentialsTable -> "standard-electrode-potentials"
            Screen.StandardReductionPotentialTable -> "standard-reduction-potentials"
            Screen.ElectronegativityTable -> "electronegativity"
            Screen.MolecularWeightsOfOrganicSubstancesTable -> "molecular-weight-of-organic-substances"
            else -> ""
        }
    }

    // Falls back to the default language when the current one has no entry for the key
    fun lookupLocalizedText(localizedTitles: Map<Language, Map<String, String>>, displayKey: String): String {
        // An empty string is returned when neither the current nor the default language has the
        // key.
        return localizedTitles[environment.language]?.get(displayKey)
            ?: localizedTitles[Language.defaultLanguage()]?.get(displayKey)
            ?: ""
    }

    fun setTitleForTable(tableId: Screen) {
        val titleText = when (tableId) {
            Screen.AcidsAndSaltsListTable -> getString(R.string.TableAcidsAndSaltsTitle)
            Screen.AcidsStrengthsTable -> lookupLocalizedText(JaltaTixLabels.getLocalizedLabels(), "h")
            Screen.StandardElectrodePotentialsTable -> lookupLocalizedText(ElectrodePotentialTerms.getLocalizedTerms(), "h")
            Screen.StandardReductionPotentialTable -> lookupLocalizedText(StandardReductionLocalizations.getLocalizations(), "h")
            Screen.ElectronegativityTable -> lookupLocalizedText(ElectronegativityTable.getLocalizedTitles(), "h")
            // This table looks up the key "m", while the other localized tables use "h".
            Screen.MolecularWeightsOfOrganicSubstancesTable -> lookupLocalizedText(ChemistryLabels.getLabelsByLocale(), "m")
            else -> ""
        }

        setTitleText(titleText)
    }

    override fun onShareCompleted() {
        // Nothing is reported without a table id or without a reporter.
        val currentTableId = getTableId() ?: return
        val reporter = environment.appComponents.reporter ?: return
        reporter.reportLinkShared(getTablePath(), currentTableId)
    }

    override fun createContentFragment(): Fragment {
        val tableId = getTableId()
        // A missing or unmatched id yields a blank Fragment rather than null, since this override
        // must return a fragment.
        return tableId?.let { createTableFragment(it) } ?: Fragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener is registered before super.onCreate runs and is wrapped in a WeakReference,
        // which by itself does not keep the activity reachable.
        setShareListener(WeakReference(this))
        super.onCreate(savedInstanceState)
        val currentTableId = getTableId()
        // The title is set before shareTable, because the share payload reads it.
        if (currentTableId != null) setTitleForTable(currentTableId)
        shareTable()
    }
}
