/*
 * Mutable holder for one optional name, null until a caller sets it.
 */
package com.oblera.shared.events.schema.objects;

/**
 * A real estate property.
 */
public class Property extends SchemaObjectWithType {
    public String name;
}
