/*
 * Binds a ProgramTypeDialog's three choices (filmAndSerier, film and serier) from the source view
 * and releases them once through unbind.
 */
package com.torlatra.app.play.start.ui;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class ProgramTypeDialog_ViewBinding implements Unbinder {
  private ProgramTypeDialog target;

  public ProgramTypeDialog_ViewBinding(ProgramTypeDialog target, View source) {
    this.target = target;

    // All three are looked up as TextViewPlus, so those ids must name that widget type in the
    // dialog layout.
    target.filmAndSerier = ViewBindings.findRequiredViewAsType(source, ViewIds.filmAndSerier, "field 'filmAndSerier'", TextViewPlus.class);
    target.film = ViewBindings.findRequiredViewAsType(source, ViewIds.film, "field 'film'", TextViewPlus.class);
    target.serier = ViewBindings.findRequiredViewAsType(source, ViewIds.serier, "field 'serier'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    ProgramTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filmAndSerier = null;
    // The fields are nulled so the dialog holds no view references after unbinding.
    target.film = null;
    target.serier = null;
  }
}
