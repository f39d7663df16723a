/*
 * Holds field descriptors taken from Flags.FieldFactory, and exposes only DEFAULT_TYPE through
 * getDefaultType.
 */
package metadata

import binary.Flags

internal object PredefinedTypes {
    private val DEFAULT_TYPE = Flags.FieldFactory.first()
    private val SECOND_TYPE = Flags.FieldFactory.first()
    private val ARRAY_OF_DEFAULT = Flags.FieldFactory.after(SECOND_TYPE)

    fun getDefaultType(): Flags.Field {
        return DEFAULT_TYPE
    }
}
