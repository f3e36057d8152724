/*
 * A Kotlin metadata format version made of integer parts, which can be read from a binary stream
 * and checked against LATEST_STABLE.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import java.io.DataInputStream
import java.io.InputStream

/**
 * Describes a version of the format of Kotlin metadata.
 */

class MetadataVersion(vararg numbers: Int) :
    BinaryVersion(*numbers) {

    fun isCompatible(): Boolean {
        return isCompatibleTo(LATEST_STABLE)
    }

    companion object Companion {
        @JvmField
        val LATEST_STABLE:MetadataVersion = MetadataVersion(1, 0, 7)


        @JvmField
        val INVALID:MetadataVersion = MetadataVersion()

        fun read(input: InputStream): MetadataVersion {
            val stream = DataInputStream(input)

            // The first int is the count of parts. For example, 3,1,0,7 gives 1.0.7, and a count
            // of 0 or less gives an empty version.
            val numbers = (1..stream.readInt()).map { stream.readInt() }.toIntArray()
            return MetadataVersion(*numbers)
        }
    }
}
