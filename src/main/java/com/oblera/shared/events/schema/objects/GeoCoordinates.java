/*
 * Mutable fields, boxed as Double so that an unset value stays null instead of 0.0.
 */
package com.oblera.shared.events.schema.objects;

/**
 * Schema.org geo coordinates, in degrees and metres.
 */
public class GeoCoordinates extends SchemaObjectWithType {
    public Double latitude;
    public Double longitude;
    public Double accuracy;
    public Double altitude;
}
