/*
 * Describes how a type is used, extending TypeAttributes with flexibility, raw and
 * annotation-parameter flags. All properties are val, and every with* method and addTypeParameter
 * returns a new instance built by copy. equals and hashCode compare defaultType, usage,
 * flexibility, isRaw and isForAnnotationParameter but ignore visitedTypeParameters, so two
 * instances that differ only in visited parameters are equal and hash alike.
 */
package app.types.attributes

import descriptors.TypeParameterDescriptor
import typesys.factories.ClassDescriptor
import types.TypeAttributes
import types.TypeUsage

class TypeUsageAttributes(
    private val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    private val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    private val defaultType: ClassDescriptor? = null
) : TypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

    override fun defaultType(): ClassDescriptor? {
        return this.defaultType
    }

    override fun howThisTypeIsUsed(): TypeUsage {
        return this.howThisTypeIsUsed
    }

    override fun visitedTypeParameters(): Set<TypeParameterDescriptor>? {
        return this.visitedTypeParameters
    }

    /**
     * Each argument defaults to the current value, so callers name only the field that changes;
     * the with* methods below depend on this.
     */
    fun copy(
        howThisTypeIsUsed: TypeUsage = this.howThisTypeIsUsed,
        flexibility: Flexibility = this.flexibility,
        isRaw: Boolean = this.isRaw,
        isForAnnotationParameter: Boolean = this.isForAnnotationParameter,
        visitedTypeParameters: Set<TypeParameterDescriptor>? = this.visitedTypeParameters,
        defaultType: ClassDescriptor? = this.defaultType
    ): TypeUsageAttributes {
        return TypeUsageAttributes(
            howThisTypeIsUsed,
            flexibility,
            isRaw,
            isForAnnotationParameter,
            visitedTypeParameters,
            defaultType
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TypeUsageAttributes) {
            return false
        } else {
            return other.defaultType() == this.defaultType()
                    && other.howThisTypeIsUsed() == this.howThisTypeIsUsed()
                    && other.flexibility == this.flexibility
                    && other.isRaw == this.isRaw
                    && other.isForAnnotationParameter == this.isForAnnotationParameter
        }
    }

    override fun hashCode(): Int {
        var result = defaultType()?.hashCode() ?: 0
        // Each step works out to result times 32 plus the next hash, because result is added to
        // result*31 + h; with a null defaultType the start is 0, so after this line result is just
        // the usage hash, and Int overflow wraps silently.
        result = result + (result * 31 + howThisTypeIsUsed().hashCode())
        result = result + (result * 31 + flexibility.hashCode())
        result = result + (result * 31 + if (isRaw) 1 else 0)
        result = result + (result * 31 + if (isForAnnotationParameter) 1 else 0)
        return result
    }

    fun withIsRaw(isRaw: Boolean): TypeUsageAttributes {
        return copy(isRaw = isRaw)
    }

    override fun withDefaultType(defaultType: ClassDescriptor?): TypeUsageAttributes {
        return copy(defaultType = defaultType)
    }

    fun withFlexibility(flexibility: Flexibility): TypeUsageAttributes {
        return copy(flexibility = flexibility)
    }

    override fun addTypeParameter(typeParameter: TypeParameterDescriptor): TypeUsageAttributes {
        // With no set yet, the parameter starts a one-element set; otherwise + builds a new set
        // and leaves the current one untouched, and adding a parameter already present leaves the
        // contents the same.
        val newVisitedTypeParameters = if (visitedTypeParameters != null) {
            visitedTypeParameters + typeParameter
        } else {
            setOf(typeParameter)
        }
        return copy(visitedTypeParameters = newVisitedTypeParameters)
    }

    override fun toString(): String {
        // The label reads JavaTypeAttributes, and unlike equals and hashCode it includes
        // visitedTypeParameters.
        return "JavaTypeAttributes(" +
                "howThisTypeIsUsed=$howThisTypeIsUsed, " +
                "flexibility=$flexibility, " +
                "isRaw=$isRaw, " +
                "isForAnnotationParameter=$isForAnnotationParameter, " +
                "visitedTypeParameters=$visitedTypeParameters, " +
                "defaultType=$defaultType)"
    }
}
