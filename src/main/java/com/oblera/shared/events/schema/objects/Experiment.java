/*
 * An experiment of kind "experiment" with the assigned variant. The layer field stays null until
 * the caller sets it.
 */
package com.oblera.shared.events.schema.objects;

@SuppressWarnings("WeakerAccess")
public class Experiment extends BaseContent {
  public String variant;
  public String layer;

  public Experiment(String businessDomain, String experimentId, String variant) {
    super(businessDomain, "experiment", experimentId);

    this.variant = variant;
  }
}
