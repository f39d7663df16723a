/*
 * Declares a non-instantiable final class with no members, an empty resource holder.
 */
package com.oblera.pulse.tracker.engine;

/**
 * Resource class of pulse-tracker-engine; it holds no resources.
 */
public final class EngineResources {

  private EngineResources() {
    // Private constructor so that this class can't be constructed.
  }
}
