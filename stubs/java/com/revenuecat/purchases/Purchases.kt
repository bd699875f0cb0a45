/*
 * Stand-in for the RevenueCat billing SDK (com.revenuecat:purchases), a billing service that is not
 * rebuilt here: only the members the app calls. It answers as the store does for a customer who has
 * paid for nothing: no active entitlement, no active subscription. Callbacks come on the main thread,
 * after the call returns, as the SDK's do.
 */
package com.revenuecat.purchases

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import java.util.UUID

class Purchases private constructor(private val configuration: PurchasesConfiguration) {

    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    /** The anonymous id the SDK gives a customer who has not logged in. */
    private val appUserId = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")

    /** The customer as the store knows them: nothing bought. */
    internal fun customerInfo(): CustomerInfo {
        val verification = when (configuration.verificationMode) {
            EntitlementVerificationMode.DISABLED -> VerificationResult.NOT_REQUESTED
            EntitlementVerificationMode.INFORMATIONAL -> VerificationResult.VERIFIED
        }
        return CustomerInfo(EntitlementInfos(emptyMap(), verification), emptySet(), appUserId)
    }

    internal fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

fun Purchases.getCustomerInfoWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (customerInfo: CustomerInfo) -> Unit
) {
    val info = customerInfo()
    post { onSuccess(info) }
}

enum class EntitlementVerificationMode { DISABLED, INFORMATIONAL }

class PurchasesConfiguration private constructor(
    val context: Context, val apiKey: String, val verificationMode: EntitlementVerificationMode
) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var verificationMode = EntitlementVerificationMode.DISABLED

        fun entitlementVerificationMode(mode: EntitlementVerificationMode) = apply { verificationMode = mode }

        fun build() = PurchasesConfiguration(context.applicationContext, apiKey, verificationMode)
    }
}

class CustomerInfo(
    val entitlements: EntitlementInfos,
    val activeSubscriptions: Set<String>,
    val originalAppUserId: String = "",
)

class EntitlementInfos(val all: Map<String, EntitlementInfo>, val verification: VerificationResult) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class EntitlementInfo(val identifier: String, val isActive: Boolean, val productIdentifier: String)

enum class VerificationResult { NOT_REQUESTED, VERIFIED, FAILED, VERIFIED_ON_DEVICE }

enum class PurchasesErrorCode(val code: Int, val description: String) {
    PurchaseCancelledError(1, "Purchase was cancelled."),
    StoreProblemError(2, "There was a problem with the store."),
    NetworkError(10, "Error performing request."),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
}
