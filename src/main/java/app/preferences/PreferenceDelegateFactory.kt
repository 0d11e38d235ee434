/*
 * Builds PreferenceDataStoreDelegate instances with defaults: no corruption handler, no
 * migrations, and a fresh coroutine scope on the IO dispatcher.
 */
package app.preferences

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
 * Utility used to create [PreferenceDataStoreDelegate] delegates.
 * */
internal object PreferenceDelegateFactory {

    /**
     * Each call creates its own scope when none is given; SupervisorJob keeps one failing child
     * from cancelling the scope's other work.
     */
    fun create(
        name: String,
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
        produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    ): ReadOnlyProperty<Context, DataStore<Preferences>> = PreferenceDataStoreDelegate(
        name,
        corruptionHandler,
        produceMigrations,
        scope
    )

}
