/*
 * Tests the Chemistry Pro paywall pieces. Offering selection prefers the current offering and
 * otherwise uses the one with the default identifier. toPaywallConfig reads its UI settings from
 * the "interface" metadata, with Android-specific values taking precedence. Period helpers name
 * known periods and fall back to the period's own text. The dialog test shows the paywall through
 * PaywallLauncher and reads its views and alerts, with no working store behind it.
 */
package com.elrotor

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.chemistry.binding.ChemistryProPaywallBinding
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.models.Period
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * An offering with the given metadata and no packages.
     */
    private fun offering(id: String, metadata: Map<String, Any> = emptyMap()) = Offering(id, metadata, emptyList())

    @Test
    fun theCurrentOfferingIsShownElseTheDefaultOne() {
        val default = offering("Chemistry Pro 3 months 3 days free")
        val other = offering("Chemistry Pro yearly")
        val all = listOf(default, other).associateBy { it.identifier }
        assertSame(other, Offerings(other, all).currentOrDefaultOffering())
        // With no current offering, the one under the default identifier is chosen; without that
        // identifier the result is null.
        assertSame(default, Offerings(null, all).currentOrDefaultOffering())
        assertNull(Offerings(null, mapOf(other.identifier to other)).currentOrDefaultOffering())
    }

    @Test
    fun theUiConfigIsReadFromTheMetadataWithTheAndroidValuesFirst() {
        // The top-level bullet is checkmark.circle.fill, but the android map overrides it with
        // hexagon.fill; title_subtitle_version 1 selects the first subtitle variant.
        val ui = offering("o", mapOf("interface" to mapOf(
            "title_subtitle_version" to 1, "bullet" to "checkmark.circle.fill", "reviews" to false,
            "android" to mapOf("bullet" to "hexagon.fill", "black_text_on_yellow_background" to true)))).toPaywallConfig().ui
        assertEquals(R.string.PaywallChemistryProSubtitle1, ui.subtitleRes)
        assertEquals("⬣", ui.bulletSymbol)
        assertFalse(ui.displayReviews)
        assertTrue(ui.blackTextOnYellowBackground)

        // An "interface" value that is not a map leaves every setting at its default.
        val defaults = offering("o", mapOf("interface" to "none")).toPaywallConfig().ui
        assertEquals(R.string.PaywallChemistryProSubtitle, defaults.subtitleRes)
        assertTrue(defaults.displayReviews)
        assertFalse(defaults.blackTextOnYellowBackground)
        // With no android override, the top-level bullet name gives the check mark.
        assertEquals("✔", offering("o", mapOf("interface" to mapOf("bullet" to "checkmark.circle.fill"))).toPaywallConfig().ui.bulletSymbol)
    }

    @Test
    fun periodsAreNamedAndUnknownOnesFallBackToTheirText() {
        assertEquals("3 months", Period.create("P3M").periodTitle(context))
        assertEquals("1 week", Period.create("P1W").periodTitle(context))
        assertEquals("first 3 days", Period.create("P3D").periodStartLabel(context))
        assertEquals("first year", Period.create("P1Y").periodStartLabel(context))
        // Two weeks has no name, so both labels fall back to the period's toString().
        val twoWeeks = Period.create("P2W")
        assertEquals(twoWeeks.toString(), twoWeeks.periodTitle(context))
        assertEquals(twoWeeks.toString(), twoWeeks.periodStartLabel(context))
    }

    @Test
    fun thePaywallOffersTheCataloguePriceAndReportsTheStoreErrors() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The launcher is created and the looper drained before show(), so its posted setup runs
        // first.
        val launcher = ChemistryProPaywallDialog.PaywallLauncher()
        idle()
        launcher.show(activity.supportFragmentManager)
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("Chemistry Pro Paywall") as ChemistryProPaywallDialog
        val binding = ChemistryProPaywallBinding.bind(dialog.requireView())

        // Unpaid: the free trial is offered, then the three months' price.
        assertEquals(View.VISIBLE, binding.productPurchase.visibility)
        assertEquals("Try for free", binding.subscribe.text.toString())
        // Price formatting may contain non-breaking spaces, so they are made plain before
        // comparing text.
        val price = binding.price.text.toString().replace('\u00A0', ' ')
        // Expected shape: the trial length, the price, then the renewal period.
        assertTrue(price, price.startsWith("first 3 days – ") && price.contains(", then ") && price.endsWith(" / 3 months"))
        assertTrue(price, price.contains("4.99"))
        assertEquals("Chemistry Pro", binding.title.text.toString())

        // The purchase fails here, and the dialog must report it in an alert rather than close.
        binding.subscribe.performClick()
        idle()
        assertEquals("The subscription could not be completed. Please try again later.", latestAlertMessage())

        binding.restore.performClick()
        idle()
        assertEquals("No purchase was found to restore.", latestAlertMessage())

        binding.closeButton.performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("Chemistry Pro Paywall"))
    }

    /**
     * Returns the message of the newest dialog after checking that it shows, and dismisses it
     * after reading.
     */
    private fun latestAlertMessage(): String {
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        return alert.findViewById<TextView>(android.R.id.message)!!.text.toString().also { alert.dismiss() }
    }
}
