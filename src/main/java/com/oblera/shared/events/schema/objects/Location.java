/*
 * Mutable place with an optional name and nested GeoCoordinates, both null until set.
 */
package com.oblera.shared.events.schema.objects;

/**
 * Schema.org place; PostalAddress adds the address fields.
 */
public class Location extends SchemaObjectWithType {
    public GeoCoordinates geo;
    public String name;
}
