/*
 * Parses a PreferenceMap from a stream and turns protobuf parse errors into CorruptionException,
 * the exception type on which DataStore calls a configured corruption handler.
 */
package app.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

/**
 * Serializer used to read [PreferenceMap] from disk.
 * */
internal class PreferencesSerializer {

    companion object {

        internal fun readFrom(input: InputStream): PreferenceMap =
            try {
                PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }

    }

}
