/*
 * Parses a stored preferences protobuf map from a stream. Protobuf parse failures become
 * DataStore's CorruptionException, so a corruption handler can react to them.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

class PreferencesSerializer {

    companion object {

        @Throws(CorruptionException::class)
        fun readFrom(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }

        }
    }
}
