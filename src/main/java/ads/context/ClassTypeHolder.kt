/*
 * Wraps a class identifier as a context marker whose type is that class's default type; two
 * holders are equal whenever their identifiers are equal.
 */
package ads.context

import descriptors.ClassId
import typesys.factories.ClassDescriptor

open class ClassTypeHolder constructor(
        final override val classDescriptor: ClassId,
        root: ClassTypeHolder?) : ContextMarker, ClassDescriptorProvider {

    /**
     * A null root makes this holder its own root, so the field is never null.
     */
    private val root: ClassTypeHolder = root ?: this
    private val cachedDescriptor = classDescriptor

    override val type: ClassDescriptor
        get() = classDescriptor.defaultType

    /**
     * Equality and hashCode both rest on classDescriptor alone, so they stay consistent for use as
     * map keys.
     */
    override fun equals(other: Any?) = classDescriptor == (other as? ClassTypeHolder)?.classDescriptor

    override fun hashCode() = classDescriptor.hashCode()

    override fun toString() = "Class{$type}"
}
