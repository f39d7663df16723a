/*
 * Mutable holder of one optional name on top of the typed schema base.
 */
package com.oblera.shared.events.schema.objects;

/**
 * A job offer.
 */
public class Job extends SchemaObjectWithType {
    public String name;
}
