/*
 * Holds resource identifiers in a non-instantiable class whose nested bool class defines one int
 * constant.
 */
package com.oblera.pulse.tracker.api;

/** Resource identifiers of pulse-tracker-api. */
public final class ApiResources {
  private ApiResources() {
    // Private constructor so that this class can't be constructed.
  }

  /** Boolean resource identifiers. */
  public static final class bool {
    public static final int pulse_is_tablet_environment = 2130968582;

    private bool() {
      // Private constructor so that this class can't be constructed.
    }
  }
}
