/*
 * Mutable holder of one optional name field over the typed schema base.
 */
package com.oblera.shared.events.schema.objects;

/**
 * The outcome of a rating.
 */
public class RatingResult extends SchemaObjectWithType {
    public String name;
}
