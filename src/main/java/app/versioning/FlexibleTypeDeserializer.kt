/*
 * Defines a contract for turning a flexible type, given its proto, id and lower and upper bound
 * classes, into a FlexibleTypeResult. It also provides a default implementation that rejects every
 * call.
 */
package app.versioning

import app.proto.items.ProtoBuf
import typesys.factories.ClassDescriptor
import typesys.factories.FlexibleTypeResult

/**
 * An interface which converts a flexible type to a [FlexibleTypeResult].
 */
interface FlexibleTypeDeserializer {

    fun deserialize(
        proto: ProtoBuf,
        flexibleId: String,
        lowerBound: ClassDescriptor,
        upperBound: ClassDescriptor
    ): FlexibleTypeResult

    /**
     * Any call fails with IllegalArgumentException, so this object only suits contexts that never
     * deserialize flexible types.
     */
    object ThrowingFlexibleTypeDeserializer : FlexibleTypeDeserializer {
        override fun deserialize(
            proto: ProtoBuf,
            flexibleId: String,
            lowerBound: ClassDescriptor,
            upperBound: ClassDescriptor
        ): FlexibleTypeResult {
            throw IllegalArgumentException("This method should not be used.")
        }
    }
}
