package app.descriptors3

import app.interop.MemberScope
import descriptors.ClassId
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import typesys.factories.TypeSubstitution

/**
 * Creates the member scope of this class for the given type refiner, after applying type substitution.
 */
fun ClassId.createSubstitutedScope(typeSubstitution: TypeSubstitution, kotlinTypeRefiner: KotlinTypeRefiner): MemberScope {
    // ScopeFactory does the work. The substitution is applied to the class's members before the
    // scope is refined.
    return ScopeFactory.createSubstitutedScope(this, typeSubstitution, kotlinTypeRefiner)
}

/**
 * Creates the member scope of this class for the given type refiner.
 */
fun ClassId.createRefinedScope(kotlinTypeRefiner: KotlinTypeRefiner): MemberScope {
    // Same as createSubstitutedScope, but with no type substitution.
    return ScopeFactory.createRefinedScope(this, kotlinTypeRefiner)
}
