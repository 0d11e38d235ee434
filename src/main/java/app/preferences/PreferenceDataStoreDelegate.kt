/*
 * Lazily creates one Preferences DataStore per delegate instance on the first property read.
 * Double-checked locking makes concurrent readers share that store. The file name, corruption
 * handler, migrations and scope are fixed at construction, and every later read, from any Context,
 * returns the cached store.
 */
package app.preferences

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
 * Kotlin delegate that provides safe-lazy [DataStore] of type [Preferences].
 * */
class PreferenceDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile so that a store published inside the lock is fully visible to threads that read it
     * without locking.
     */
    @Volatile
    private var cachedStore: DataStore<Preferences>? = null

    private val lock = Any()

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): DataStore<Preferences> {

        var store = cachedStore

        if (store == null) {

            synchronized(lock) {

                // Checked again inside the lock, because another thread may have created the store
                // while this one waited.
                if (cachedStore == null) {

                    // Created on first access, using the application context.
                    val context = thisRef.applicationContext

                    // Migrations are produced from the application context, and the factory
                    // resolves the file lazily when it first needs it.
                    cachedStore = PreferenceDataStoreFactory.create(
                        corruptionHandler = corruptionHandler,
                        migrations = produceMigrations(context),
                        scope = scope
                    ) {  context.preferenceFile(name)  }

                }

                store = cachedStore

            }

        }

        // Non-null here: either the first read found a store, or the locked block assigned one.
        return store!!

    }

}
