/*
 * Creates one Preferences DataStore lazily per delegate on the first property read through any
 * Context, then returns that cached store on every later read. Creation runs once under a lock and
 * uses the stored name, corruption handler, migrations and scope.
 */
package datastore2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/**
 * Internal DataStore property delegate implementation for creating the Preferences DataStore.
 */
internal class PreferenceDataStoreDelegate (
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
    ) :
    ReadOnlyProperty<Context, DataStore<Preferences>> {
    @Volatile
    private var INSTANCE: DataStore<Preferences>? = null

    private val lock: Any = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return INSTANCE ?: synchronized(lock) {
            // Rechecked under the lock so threads racing past the first null check build the store
            // only once.
            if (INSTANCE == null) {
                // Migrations and the file lookup receive the application context, not the Context
                // the property was read on.
                thisRef.applicationContext.apply {
                    INSTANCE = PreferenceDataStoreFactory.create(
                        corruptionHandler = corruptionHandler,
                        migrations = produceMigrations(this),
                        scope = scope
                    ) {
                        getDataStoreFile(name)
                    }
                }
            }
            INSTANCE!!
        }
    }
}
