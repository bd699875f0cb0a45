/*
 * Reads boolean feature-flag variables from FeatureFlagClient for the current user, sending
 * platform, OS level, language and app version as attributes built afresh on each call.
 * getFlagValue returns the variable only when the flag is enabled and the variable is non-null,
 * and the default otherwise.
 */
package analytics

import android.os.Build
import app.chem.User
import app.environment.AdEnvironment
import app.flags.FeatureFlagClient

class FeatureFlags (
    private val client: FeatureFlagClient,
    private val user: User,
    private val environment: AdEnvironment
) {
    private fun getFlagValue(flag: String, key: String, defaultValue: Boolean): Boolean {
        val attributes = buildAttributes()
        if (client.isFeatureEnabled(flag, user.optimizelyId, attributes)) {
            val flagValue = client.getBooleanVariable(flag, key, user.optimizelyId, attributes)
            if (flagValue != null) {
                return flagValue
            }
        }

        return defaultValue
    }

    fun isVisible(): Boolean
        = getFlagValue(flag = "partner-verim-tebe", key = "visible", defaultValue = false)

    fun isPreventUnverifiedPurchases(): Boolean
        = getFlagValue(flag = "prevent-unverified-store-purchases", key = "prevent", defaultValue = true)

    private fun buildAttributes(): HashMap<String, Any> {
        return hashMapOf(
            "platform" to "Android",
            "osVersion" to Build.VERSION.SDK_INT,
            "language" to environment.language.code,
            "version" to "5.3.1"
        )
    }
}
