/*
 * Provides a per-install user identifier: fromContext reads it from private shared preferences
 * and, on first use, generates and stores a random UUID.
 */
package app.chem

import android.content.Context

data class User internal constructor(val optimizelyId: String) {
    companion object {
        @JvmStatic
        fun fromContext(context: Context) = loadOrCreate(context)

        private fun loadOrCreate(context: Context): User {
            val prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE)

            val optimizelyId = prefs.getString("optimizelyId", null)
            if (optimizelyId != null)
                return User(optimizelyId)

            // apply writes asynchronously, but the new value is returned at once, so later calls
            // read the stored copy.
            val newOptimizelyId = UuidGenerator.newIdentifier()
            prefs.edit().putString("optimizelyId", newOptimizelyId).apply()
            return User(newOptimizelyId)
        }
    }
}
