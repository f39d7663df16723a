/*
 * Reads a PreferenceMap protobuf from a stream. Malformed data becomes a CorruptionException,
 * while other IOExceptions pass through unchanged.
 */
package datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

/** Parses a [PreferenceMap] from an input stream. */
public class PreferencesSerializer {
    public companion object {
        @Throws(IOException::class)
        public fun readFrom(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // DataStore can pass a CorruptionException to a corruption handler such as
                // ReplaceFileCorruptionHandler.
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        }
    }
}
