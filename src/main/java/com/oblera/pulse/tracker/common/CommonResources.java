/*
 * Declares a non-instantiable final class with no members, an empty resource holder.
 */
package com.oblera.pulse.tracker.common;

/**
 * Resource class of pulse-tracker-common; it holds no resources.
 */
public final class CommonResources {

  private CommonResources() {
    // Private constructor so that this class can't be constructed.
  }
}
