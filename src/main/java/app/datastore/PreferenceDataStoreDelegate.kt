/*
 * Builds the preferences DataStore on the first read and caches it. Double-checked locking ensures
 * that concurrent first reads create only one store, and later reads return the cached store
 * without taking the lock.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

@Suppress("TestOnly")
internal class PreferenceDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile, so a store published inside the lock is seen by threads that read it outside the
     * lock.
     */
    @Volatile
    private var cachedStore: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                // Uses the application context, not the caller's, for both the migrations and the
                // file path.
                val applicationContext = thisRef.applicationContext
                cachedStore = PreferenceDataStoreFactory.create(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope
                ) {
                    applicationContext.preferencesFile(name)
                }
            }

            // Non-null here, because it was set either just above or by an earlier holder of the
            // lock.
            cachedStore!!
        }
    }
}
