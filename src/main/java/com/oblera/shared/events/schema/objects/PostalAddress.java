/*
 * Data holder for a postal address that extends Location. Every field is public and may be left
 * null, and the nested Subdivision holds up to three levels of country subdivision.
 */
package com.oblera.shared.events.schema.objects;

/**
 * Schema.org postal address
 */
public class PostalAddress extends Location {
    public String addressCountry; // country code
    public String addressLocality; // city
    public String addressRegion;
    public String postOfficeBoxNumber;
    public String postalCode;
    public String streetAddress;
    public Subdivision subdivision;

    /**
     * country subdivisions
     */
    public static class Subdivision {
        public String level0;
        public String level1;
        public String level2;
    }
}
