/*
 * Abstract base for a read-only collection of non-null elements; subclasses must supply every
 * Collection member.
 */
package app.collection

public abstract class ObjectCollection: Collection<Any> {}
