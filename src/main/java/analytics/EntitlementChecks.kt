/*
 * Decides from RevenueCat entitlement data whether an entitlement is locked or unlocked. When the
 * flag to prevent unverified purchases is on, a verification result of NOT_REQUESTED or FAILED
 * forces locked and not unlocked before the entitlement is looked up.
 */
@file:JvmName("EntitlementChecks")

package analytics

import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.VerificationResult

fun EntitlementInfos.isEntitlementLocked(entitlementId: EntitlementIdentifier, optimizelyAccess: FeatureFlags): Boolean {
    if (optimizelyAccess.isPreventUnverifiedPurchases()) when (verification) {
        VerificationResult.NOT_REQUESTED -> return true
        VerificationResult.FAILED -> return true
        VerificationResult.VERIFIED_ON_DEVICE -> Unit
        VerificationResult.VERIFIED -> Unit
    }

    // A missing entitlement id counts as locked, since null is not true.
    return this[entitlementId.id]?.isActive != true
}

fun EntitlementInfos.isEntitlementUnlocked(entitlementId: EntitlementIdentifier, optimizelyAccess: FeatureFlags): Boolean {
    if (optimizelyAccess.isPreventUnverifiedPurchases()) when (verification) {
        VerificationResult.NOT_REQUESTED -> return false
        VerificationResult.FAILED -> return false
        VerificationResult.VERIFIED_ON_DEVICE -> Unit
        VerificationResult.VERIFIED -> Unit
    }

    return this[entitlementId.id]?.isActive == true
}
