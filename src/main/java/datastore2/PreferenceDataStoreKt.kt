package datastore2

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import android.content.Context
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Factory function that implements the delegate to create (or get) a dataStore with name and
 * optional corruptionHandler, and migrations.
 */
public fun createDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    // The default scope uses a SupervisorJob so one failing child does not cancel the store's
    // scope. Migrations are produced from the Context only when the store is first created.
    return PreferenceDataStoreDelegate(name, corruptionHandler, produceMigrations, scope)
}
