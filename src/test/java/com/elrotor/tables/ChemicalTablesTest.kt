/*
 * Robolectric tests that open ChemicalTableActivity with each tableId extra and check that strings
 * from that table appear somewhere in the window. open() drains the main looper after setup so
 * posted rows are built, then collects the text of every TextView in the view tree. assertShows
 * checks only membership, so order, position and duplicates are not tested.
 */
package com.elrotor.tables

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Each reference table, opened as the Schemes tab opens it, shows its title and rows of its data. */
@RunWith(RobolectricTestRunner::class)
class ChemicalTablesTest {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(tableId: String): List<String> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChemicalTableActivity::class.java).putExtra("tableId", tableId)
        val activity = Robolectric.buildActivity(ChemicalTableActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return texts(activity.window.decorView)
    }

    /**
     * The failure message lists all shown texts, so a missing value can be searched for in the
     * output.
     */
    private fun assertShows(texts: List<String>, vararg expected: String) =
        expected.forEach { assertTrue("$it in $texts", it in texts) }

    @Test
    fun acidStrengths() = assertShows(open("AcidsStrengthsTable"), "Acid strength chart", "Formula", "HClO₄", "-10", "H₂O", "15.7")

    @Test
    fun electronegativity() = assertShows(open("ElectronegativityTable"), "electronegativity of elements", "Elements", "F", "3.98", "328")

    @Test
    fun molecularWeights() = assertShows(open("MolecularWeightsOfOrganicSubstancesTable"),
        "Molecular weight of organic substances", "CH₃—", "Methyl", "—NO₂", "16", "–")

    @Test
    @Config(qualifiers = "zh-rCN")
    fun inChineseTheRadicalsHaveTheirChemicalNames() =
        assertShows(open("MolecularWeightsOfOrganicSubstancesTable"), "乙烯基", "苯基")

    @Test
    fun standardElectrodePotentials() = assertShows(open("StandardElectrodePotentialsTable"), "E⁰(V)", "-3.04", "2.87")

    @Test
    fun standardReductionPotentials() {
        val texts = open("StandardReductionPotentialTable")
        assertShows(texts, "Standard reduction potentials", "Half-reaction", "2.87", "0")
        // the indices of the half-reactions are their own, not the order of the elements
        assertTrue(texts.toString(), texts.any { it.startsWith(" F₂(g) + 2e⁻") })
        assertTrue(texts.toString(), texts.none { "₀" in it })
    }

    @Test
    fun acidsAndSalts() = assertShows(open("AcidsAndSaltsListTable"), "Acids and salts", "Hydrofluoric acid", "HF", "F⁻", "Fluoride", "SO₄²⁻")
}
