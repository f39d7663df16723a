/*
 * Declares a non-instantiable final class with no members, serving only as an empty resource
 * holder.
 */
package com.oblera.pulse.tracker.common_transforms;

/**
 * Resource class of pulse-tracker-common_transforms; it holds no resources.
 */
public final class CommonTransformsResources {

  private CommonTransformsResources() {
    // Private constructor so that this class can't be constructed.
  }
}
