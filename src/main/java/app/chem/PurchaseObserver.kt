/*
 * Keeps the latest RevenueCat CustomerInfo in a singleton and passes it on to registered
 * listeners. On first use it registers itself as the SDK's update listener and starts a fetch.
 * Both the fetch result and SDK pushes through onReceived go through updateCustomerInfo, which
 * stores the info, stamps lastFetched and notifies every listener. addListener sends the cached
 * info to the new listener right away and refetches when the last update is more than 10 minutes
 * old.
 */
package app.chem

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.VerificationResult
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.lang.ref.WeakReference
import java.util.Date

object PurchaseObserver : UpdatedCustomerInfoListener {
    interface CustomerInfoListener {
        fun customerInfoDidUpdate(customerInfo: CustomerInfo)
    }

    private var customerInfo: CustomerInfo? = null
    private val listeners = ArrayList<CustomerInfoListener>()
    /**
     * Starts at the time the object is created, so staleness is counted from creation until the
     * first successful update.
     */
    var lastFetched = Date()

    /**
     * Runs once, on the first access to the object.
     */
    init {
        Purchases.sharedInstance.updatedCustomerInfoListener = this
        fetchCustomerInfo()
    }

    /**
     * The list allows duplicates, so adding the same listener twice makes it receive each update
     * twice.
     */
    fun addListener(listener: CustomerInfoListener) {
        listeners.add(listener)
        customerInfo?.let {
            listener.customerInfoDidUpdate(customerInfo = it)
        }
        refreshIfStale()
    }

    private fun checkVerification(customerInfo: CustomerInfo) {
        when (customerInfo.entitlements.verification) {
            VerificationResult.NOT_REQUESTED -> Sentry.captureMessage("Verification was requested but wasn't performed", SentryLevel.ERROR)
            VerificationResult.FAILED -> Sentry.captureMessage("Google Play purchase verification failed", SentryLevel.ERROR)
            else -> {}
        }
    }

    private fun fetchCustomerInfo() {
        val ref = WeakReference(this)

        Sentry.addBreadcrumb("Reloading RevenueCat for observer")

        // Both callbacks arrive asynchronously. A successful result goes through
        // handleCustomerInfo, and a failure only reaches handleError.
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = { handleError(it) },
            onSuccess = { handleCustomerInfo(ref, it) }
        )
    }

    private fun handleError(error: PurchasesError) {
        // Network failures leave only a breadcrumb and send no Sentry event.
        if (error.code == PurchasesErrorCode.NetworkError) {
            Sentry.addBreadcrumb("RevenueCat network error")
            return
        }
        Sentry.captureMessage(error.message, SentryLevel.ERROR)
    }

    private fun handleCustomerInfo(ref: WeakReference<PurchaseObserver>, customerInfo: CustomerInfo) {
        Sentry.addBreadcrumb("Did receive customer info in observer")
        // Listeners are notified before the verification result is reported, and a failed
        // verification does not block the update.
        ref.get()?.updateCustomerInfo(customerInfo)
        checkVerification(customerInfo)
    }

    private fun refreshIfStale() {
        // Integer division truncates, so 10 minutes 59 seconds counts as 10 and skips the refetch.
        // lastFetched only moves on a successful update, so while fetches keep failing, each
        // addListener call starts a new fetch.
        val minutes = (Date().time - lastFetched.time) / 1000 / 60
        if (minutes > 10) {
            fetchCustomerInfo()
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    fun removeListener(listener: CustomerInfoListener) {
        listeners.remove(listener)
    }

    /**
     * A null value clears the cache but leaves lastFetched unchanged and notifies no one.
     */
    private fun updateCustomerInfo(customerInfo: CustomerInfo?) {
        this.customerInfo = customerInfo

        if (customerInfo != null) {
            lastFetched = Date()
            listeners.forEach {
                it.customerInfoDidUpdate(customerInfo = customerInfo)
            }
        }
    }

    /**
     * Push path from the SDK, using the same update flow as a fetch.
     */
    override fun onReceived(customerInfo: CustomerInfo) {
        updateCustomerInfo(customerInfo)
    }
}
