/*
 * Stand-in for the remote feature-flag service's client (Optimizely's client under the app's name),
 * a remote service that is not rebuilt here. It has no flags defined: no flag is enabled for any
 * user and no variable has a value, so every caller takes its default.
 */
package app.flags

class FeatureFlagClient {
    private val flags = emptyMap<String, Map<String, Boolean>>()

    fun isFeatureEnabled(flag: String, userId: String, attributes: Map<String, Any>): Boolean = flag in flags

    fun getBooleanVariable(flag: String, key: String, userId: String, attributes: Map<String, Any>): Boolean? = flags[flag]?.get(key)
}
