/*
 * Declares the queries and transformations a type checker needs over opaque type markers. These
 * cover nullability, flexible and rigid bounds, constructors, type arguments, supertypes, and
 * classification checks such as isError or isNothing. Implementations must also answer
 * isSubtypeOf, inherited from TypeSubtypingChecker. Results pass between calls according to marker
 * type, so a value can only go to methods whose parameters accept that marker. For example,
 * asClassTypeMarker turns a TypeCheckerSettings into the ClassTypeMarker that isClassType,
 * getCapturedTypeConstructor and getTypeCompatibilityMode require.
 */
package app.types

import typesys.factories.SectionPartnerUi

interface TypeCheckingContext : TypeSubtypingChecker {
    fun getArguments(type: TypeMarker): List<TypeParameterDescriptor>
    /**
     * asFlexibleType is the only producer here of the FlexibleTypeMarker that upperBoundIfFlexible
     * needs, whereas lowerBoundIfFlexible accepts any TypeMarker2.
     */
    fun asFlexibleType(type: TypeCheckerSettings): FlexibleTypeMarker
    fun intersectTypes(types: Collection<TypeMarker2>): TypeMarker2
    fun isClassType(type: ClassTypeMarker): Boolean
    fun isError(type: TypeMarker2): Boolean
    fun isIntersection(type: TypeMarker): Boolean
    fun lowerBoundIfFlexible(type: TypeMarker2): TypeCheckerSettings
    fun isStubType(type: TypeMarker2): Boolean
    fun upperBoundIfFlexible(type: FlexibleTypeMarker): TypeCheckerSettings
    /**
     * The result can only go to getParameter, the one method here that accepts a
     * CapturedTypeConstructorMarker, and that call yields a TypeArgumentMarker.
     */
    fun getCapturedTypeConstructor(type: ClassTypeMarker): CapturedTypeConstructorMarker
    fun isMarkedNullable(type: TypeMarker2): Boolean
    fun typeConstructor(type: TypeMarker2): TypeMarker
    fun isDynamic(type: TypeCheckerSettings): Boolean
    /**
     * Variance comes back as a TypeVariance, so printing it gives in, out, or an empty string for
     * INV.
     */
    fun getVariance(typeArgument: TypeArgumentMarker): TypeVariance
    fun getArgumentType(typeArgument: TypeArgumentMarker): TypeMarker2
    fun withNullability(type: TypeMarker2, nullable: Boolean): TypeMarker2
    fun isArgumentOf(parameter: TypeParameterDescriptor, type: TypeMarker): Boolean
    fun getArgumentVariance(parameter: TypeParameterDescriptor): TypeVariance
    fun isDefinitelyNotNullable(type: TypeCheckerSettings): Boolean
    fun isNullableType(type: TypeMarker2): Boolean
    /**
     * This is the only method taking a TypeVariableMarker; its descriptor can then go to
     * isArgumentOf, getArgumentVariance or getTypeArgumentBounds.
     */
    fun getTypeParameterOf(variable: TypeVariableMarker): TypeParameterDescriptor
    fun isStarProjection(typeArgument: TypeArgumentMarker): Boolean
    fun areEqualConstructors(a: TypeMarker, b: TypeMarker): Boolean
    fun isTypeVariable(type: TypeMarker): Boolean
    /**
     * The returned marker is read through getListSize and getTypeArgumentAt; TypeArgumentList is
     * an ArrayList-based implementation of it.
     */
    fun getTypeArgumentList(type: TypeCheckerSettings): TypeArgumentListMarker
    fun isDenotable(type: TypeMarker): Boolean
    fun makeNotNullable(type: TypeCheckerSettings): TypeCheckerSettings
    fun getTypeArgumentBounds(parameter: TypeParameterDescriptor): List<TypeMarker2>
    fun getSupertypesOf(type: TypeMarker): Collection<TypeMarker2>
    fun isTypeParameterType(type: TypeCheckerSettings): Boolean
    fun findSupertypes(type: TypeCheckerSettings, constructor: TypeMarker): List<TypeCheckerSettings>
    fun lowerBound(type: RigidTypeMarker): TypeCheckerSettings
    /**
     * The three nullability setters differ by marker: withNullability and makeNullableIf take
     * TypeMarker2, while this one keeps TypeCheckerSettings in and out.
     */
    fun withNullabilityFlag(type: TypeCheckerSettings, nullable: Boolean): TypeCheckerSettings
    fun getTypeConstructor(type: TypeCheckerSettings): TypeMarker
    fun isSingleClassifier(type: TypeMarker): Boolean
    fun upperBound(type: RigidTypeMarker): TypeCheckerSettings
    fun isTypeVariableFree(type: TypeMarker2): Boolean
    fun makeSimpleType(type: TypeMarker2): TypeCheckerSettings
    fun isUnresolved(type: TypeMarker2): Boolean
    fun asClassTypeMarker(type: TypeCheckerSettings): ClassTypeMarker
    fun getParameter(constructor: CapturedTypeConstructorMarker): TypeArgumentMarker
    fun getArgumentFor(type: TypeMarker): TypeParameterDescriptor
    fun isPrimitive(type: TypeMarker2): Boolean
    /**
     * withMode and getTypeCompatibilityMode carry one of the three TypeCompatibilityMode values,
     * and the getter needs a ClassTypeMarker.
     */
    fun withMode(type: TypeCheckerSettings, mode: TypeCompatibilityMode): TypeCheckerSettings
    /**
     * Takes a RigidTypeMarker, which getRigidBound can supply from any TypeMarker2.
     */
    fun makeDefinitelyNotNull(type: RigidTypeMarker): DefinitelyNotNullTypeMarker
    fun getArgumentCount(type: TypeMarker2): Int
    fun getCaptureInfo(type: TypeCheckerSettings): SectionPartnerUi.CaptureInfo
    fun isNothing(type: TypeCheckerSettings): Boolean
    fun isInlineClass(type: TypeCheckerSettings): Boolean
    fun getArgument(type: TypeMarker2, index: Int): TypeArgumentMarker
    fun isInterface(type: TypeMarker): Boolean
    fun getListSize(list: TypeArgumentListMarker): Int
    fun isFinalClass(type: TypeMarker): Boolean
    fun getTypeArgumentTypes(type: TypeCheckerSettings): Collection<TypeMarker2>
    fun isUnitType(type: TypeMarker2): Boolean
    fun isNotNullType(type: TypeMarker2): Boolean
    fun isDynamicOrFlexible(type: TypeCheckerSettings): Boolean
    fun isCapturable(type: TypeMarker): Boolean
    fun getCapturedTypeArgument(type: ClassTypeMarker): TypeMarker2
    fun getTypeParameterAt(type: TypeMarker, index: Int): TypeParameterDescriptor
    fun getArgumentAt(type: TypeCheckerSettings, index: Int): TypeArgumentMarker
    fun getTypeParameters(type: TypeMarker2): List<TypeArgumentMarker>
    fun isDenotableType(type: TypeMarker2): Boolean
    fun makeNullable(type: TypeMarker2): TypeMarker2
    fun isNotNullTypeVariable(type: TypeCheckerSettings): Boolean
    fun isAnyType(type: TypeMarker2): Boolean
    fun isAnyOrNothing(type: TypeMarker2): Boolean
    fun getTypeParameterOrNull(type: TypeMarker2): TypeArgumentMarker
    fun getParameterCount(type: TypeMarker): Int
    fun getTypeArgumentAt(list: TypeArgumentListMarker, index: Int): TypeArgumentMarker
    fun getRigidBound(type: TypeMarker2): RigidTypeMarker
    fun isInlineClassType(type: ClassTypeMarker): Boolean
    fun getTypeCompatibilityMode(type: ClassTypeMarker): TypeCompatibilityMode
    fun getSubtype(type: TypeMarker2): TypeCheckerSettings
    fun makeNullableIf(type: TypeMarker2, nullable: Boolean): TypeMarker2
}
