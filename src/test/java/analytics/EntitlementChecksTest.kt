/*
 * Checks isEntitlementLocked and isEntitlementUnlocked against the feature flags of a fresh
 * AdEnvironment. Paid customers are built with every EntitlementIdentifier active under a chosen
 * verification result. Some go through PurchaseObserver.onReceived and are read back by
 * registering a listener, while others are checked directly. The unpaid case asks the shared
 * Purchases instance and idles the main looper until its callback runs. VERIFIED and
 * VERIFIED_ON_DEVICE unlock. NOT_REQUESTED and FAILED stay locked while
 * isPreventUnverifiedPurchases holds. An identifier missing from the map counts as locked.
 */
package analytics

import android.os.Looper
import app.chem.PurchaseObserver
import app.environment.AdEnvironment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.VerificationResult
import com.revenuecat.purchases.getCustomerInfoWith
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Pro check, on the customer info that the purchase observer hands its listeners. */
@RunWith(RobolectricTestRunner::class)
class EntitlementChecksTest {
    /**
     * These are the flags at their defaults, and
     * unverifiedPurchasesStayLockedWhileTheFlagKeepsItsDefault depends on that.
     */
    private val flags = AdEnvironment(RuntimeEnvironment.getApplication()).featureFlags
    /**
     * Every customer info the listener received is kept in arrival order, and observe reads the
     * last one.
     */
    private val received = ArrayList<CustomerInfo>()
    private val listener = object : PurchaseObserver.CustomerInfoListener {
        override fun customerInfoDidUpdate(customerInfo: CustomerInfo) {
            received.add(customerInfo)
        }
    }

    /** What the billing service would push for a customer who bought every entitlement. */
    private fun paid(verification: VerificationResult) = CustomerInfo(
        EntitlementInfos(EntitlementIdentifier.entries.associate { it.id to EntitlementInfo(it.id, true, "chemistry_pro") }, verification),
        setOf("chemistry_pro"))

    /** A new listener gets the observer's latest customer info at once. */
    private fun observe(): EntitlementInfos {
        // Removing the listener right after adding it means only the immediate delivery on
        // registration lands in received.
        PurchaseObserver.addListener(listener)
        PurchaseObserver.removeListener(listener)
        return received.last().entitlements
    }

    @Test
    fun everyEntitlementIsLockedForTheUnpaidCustomer() {
        // The callback runs through the main looper, so the looper is idled before reading. If no
        // callback arrived, customer!! throws.
        var customer: CustomerInfo? = null
        Purchases.sharedInstance.getCustomerInfoWith { customer = it }
        shadowOf(Looper.getMainLooper()).idle()
        val entitlements = customer!!.entitlements
        // The customer with no purchases still comes back VERIFIED, so the locks below come from
        // missing entitlements, not from verification.
        assertEquals(VerificationResult.VERIFIED, entitlements.verification)
        EntitlementIdentifier.entries.forEach {
            assertTrue(it.name, entitlements.isEntitlementLocked(it, flags))
            assertFalse(it.name, entitlements.isEntitlementUnlocked(it, flags))
        }
    }

    @Test
    fun verifiedPaidEntitlementsUnlock() {
        PurchaseObserver.onReceived(paid(VerificationResult.VERIFIED))
        val entitlements = observe()
        EntitlementIdentifier.entries.forEach {
            assertTrue(it.name, entitlements.isEntitlementUnlocked(it, flags))
            assertFalse(it.name, entitlements.isEntitlementLocked(it, flags))
        }
        // VERIFIED_ON_DEVICE is checked directly on the built infos for NO_ADS only, without going
        // through the observer.
        assertTrue(paid(VerificationResult.VERIFIED_ON_DEVICE).entitlements.isEntitlementUnlocked(EntitlementIdentifier.NO_ADS, flags))
    }

    @Test
    fun unverifiedPurchasesStayLockedWhileTheFlagKeepsItsDefault() {
        // This is a precondition: the locks asserted below only hold while the flag is at this
        // default.
        assertTrue(flags.isPreventUnverifiedPurchases())
        listOf(VerificationResult.NOT_REQUESTED, VerificationResult.FAILED).forEach {
            val entitlements = paid(it).entitlements
            assertTrue(it.name, entitlements.isEntitlementLocked(EntitlementIdentifier.ACIDS_AND_SALTS, flags))
            assertFalse(it.name, entitlements.isEntitlementUnlocked(EntitlementIdentifier.ACIDS_AND_SALTS, flags))
        }
    }

    @Test
    fun anUnknownEntitlementCountsAsLocked() {
        // The one active entry is keyed "other", which matches no identifier, so NO_ADS is absent
        // from the map and reported as locked.
        val others = EntitlementInfos(mapOf("other" to EntitlementInfo("other", true, "other")), VerificationResult.VERIFIED)
        assertEquals(true, others.isEntitlementLocked(EntitlementIdentifier.NO_ADS, flags))
    }
}
