/*
 * Robolectric tests of the acids and salts table in ChemicalTableActivity for an unpaid and a paid
 * customer. Pro status reaches the screen through PurchaseObserver.onReceived, with a CustomerInfo
 * built by customer(), whose arguments become active entitlements. The @After hook sends an unpaid
 * customer so that one test's entitlement does not carry into the next. locks() and texts() walk
 * the whole view tree to collect lock views and shown strings.
 */
package com.elrotor.tables

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.chem.PurchaseObserver
import app.chemistry.binding.ChemistryProPaywallBinding
import com.elrotor.ChemistryProPaywallDialog
import com.elrotor.R
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.VerificationResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The acids and salts table keeps its Pro rows behind a lock that opens the paywall. */
@RunWith(RobolectricTestRunner::class)
class AcidsAndSaltsProTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each id becomes an active entitlement of that name with product "p". The subscription set is
     * {"p"} whenever any id is given, so customer() with no ids has no entitlement and no
     * subscription.
     */
    private fun customer(vararg ids: String) = CustomerInfo(
        EntitlementInfos(ids.associateWith { EntitlementInfo(it, true, "p") }, VerificationResult.VERIFIED), ids.map { "p" }.toSet())

    private fun open(): ChemicalTableActivity {
        // The tableId extra chooses which table the activity shows.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChemicalTableActivity::class.java).putExtra("tableId", "AcidsAndSaltsListTable")
        return Robolectric.buildActivity(ChemicalTableActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun locks(view: View): List<View> = when {
        view.id == R.id.lock -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { locks(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @After
    fun unpaid() = PurchaseObserver.onReceived(customer())

    @Test
    fun theProRowsAreLockedAndALockOpensThePaywall() {
        PurchaseObserver.onReceived(customer())
        val activity = open()
        val decor = activity.window.decorView
        // the Pro rows' formula, anion and salt are locked; their acid names stay shown
        assertTrue(locks(decor).isNotEmpty())
        assertTrue("Hypobromous acid" in texts(decor))
        assertFalse("Hypobromit" in texts(decor))

        (locks(decor).first().parent as View).performClick()
        idle()
        // The paywall is searched for among the child fragments of the activity's fragments, so it
        // is shown from inside a fragment. single() fails if none or more than one is open.
        val paywall = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ChemistryProPaywallDialog>().single()
        val binding = ChemistryProPaywallBinding.bind(paywall.requireView())
        // The assertion message is the shown price text, so a failure shows what was displayed
        // instead of 4.99.
        assertTrue(binding.price.text.toString(), binding.price.text.contains("4.99"))
        binding.subscribe.performClick()
        idle()
        // purchaseWith reports a store error for every purchase, and the screen shows that error
        // as this alert.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The subscription could not be completed. Please try again later.",
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aPaidCustomerSeesEveryRow() {
        // The activity opens before the paid customer arrives, so the rows must unlock live once
        // the entitlement is received and idle() has run.
        val activity = open()
        PurchaseObserver.onReceived(customer("acids_and_salts"))
        idle()
        val decor = activity.window.decorView
        assertEquals(0, locks(decor).size)
        assertTrue("Hypobromit" in texts(decor))
        // each salt under its own anion's name
        assertTrue(texts(decor).containsAll(listOf("Perchlorate", "Metaphosphate")))
    }
}
