package com.oblera.shared.events.schema.objects;

/**
 * System is a schema object, modeled after SchemaObjectWithId, identifying an environment.
 */
public class System extends SchemaObjectWithId {
    /**
     * Constructs a new instance of the system SDRN, sdrn:<orgid>:system:<env>.
     */
    public System(String orgid, String env) {
        // env goes through the rest check, so it must be non-null and must not start with "sdrn:"
        // or "urn:".
        super(orgid, "system", env);
    }
}
