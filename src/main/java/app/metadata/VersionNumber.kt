/*
 * A version made of integer components, read from a stream and checked against CURRENT through the
 * base class's isCompatibleWith.
 */
package app.metadata

import app.versioning.BaseVersion

import java.io.DataInputStream
import java.io.InputStream

public class VersionNumber(vararg numbers: Int) : BaseVersion(*numbers) {

    val isCompatible: Boolean
        get() = isCompatibleWith(CURRENT)

    companion object {
        @JvmField
        val CURRENT: VersionNumber = VersionNumber(1, 0, 7)

        @JvmField
        val EMPTY: VersionNumber = VersionNumber()

        // Reads a big-endian int count, then that many ints; a count of zero or less gives no
        // components.
        fun read(stream: InputStream): VersionNumber {
            val dataStream: DataInputStream = DataInputStream(stream)
            // Length-prefixed list of version components
            return VersionNumber(*(1..dataStream.readInt()).map { dataStream.readInt() }.toIntArray())
        }
    }
}
