/*
 * Reads a version header from the stream and parses the rest as MetadataProto only when that
 * version is compatible. `use` closes the stream on every path.
 */
package app.metadata

import app.proto.items.MetadataProto
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import java.io.InputStream

public fun InputStream.readMetadata(): Pair<MetadataProto?, VersionNumber> {
    return use { stream ->
        val version = VersionNumber.read(stream)
        val data: MetadataProto? = if (version.isCompatible) {
            val ext = ExtensionRegistryLite.d()
            MetadataExtensions.registerAllExtensions(ext)
            MetadataProto.parseFrom(stream, ext)
        } else null

        data to version
    }
}
