package app.preferences

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/**
 * Returns a file for the preferences file based on its name.
 * @param name preferences file name.
 * */
internal fun Context.preferenceFile(name: String): File = dataStoreFile("$name.preferences_pb")
