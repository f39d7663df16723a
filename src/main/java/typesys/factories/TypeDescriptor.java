/*
 * Declares what a type descriptor exposes to the type system: its supertypes, type parameters,
 * declaring classifier, nullability flag and a refined copy.
 */
package typesys.factories;

import java.util.Collection;
import java.util.List;

public interface TypeDescriptor extends typemodel.TypeMarker {
    kotlin.reflect.jvm.internal.impl.builtins.j_2 getBuiltIns();

    Collection<KotlinType> getSupertypes();

    TypeDescriptor refine(kotlin.reflect.jvm.internal.impl.types.checker.g_2 refiner);

    List<descriptors.TypeParameterDescriptor> getParameters();

    descriptors.ClassifierDescriptor getDeclarationDescriptor();

    boolean isMarkedNullable();

}
