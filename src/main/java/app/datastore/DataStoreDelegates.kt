/*
 * Exposes a factory for a property delegate that creates a preferences DataStore lazily. By
 * default there is no corruption handler and no migrations, and the store runs in an IO-dispatched
 * scope whose SupervisorJob keeps one failed child from cancelling the others.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Each call makes a new delegate with its own cache, so declaring it once at top level keeps a
 * single store for the file.
 */
fun preferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { emptyList() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    return PreferenceDataStoreDelegate(
        name,
        corruptionHandler,
        produceMigrations,
        scope
    )
}
