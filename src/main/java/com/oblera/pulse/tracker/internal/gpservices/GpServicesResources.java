/*
 * Holds no members; the private constructor prevents instances.
 */
package com.oblera.pulse.tracker.internal.gpservices;

public final class GpServicesResources {
    private GpServicesResources() {
    }
}
