/*
 * Extension that builds TypeUsageAttributes for a TypeUsage with INFLEXIBLE flexibility and no
 * defaultType; a non-null typeParameter becomes a one-element visited set, while null leaves that
 * set null.
 */
package app.types.attributes

import descriptors.TypeParameterDescriptor
import types.TypeUsage

fun TypeUsage.createTypeUsageAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    typeParameter: TypeParameterDescriptor? = null
): TypeUsageAttributes {
    val visitedTypeParameters = typeParameter?.let { setOf(it) }
    return TypeUsageAttributes(
        howThisTypeIsUsed = this,
        isRaw = isRaw,
        isForAnnotationParameter = isForAnnotationParameter,
        visitedTypeParameters = visitedTypeParameters
    )
}
