/*
 * Binds the four price model choices of a PriceModelDialog (all, free, rental and subscription) as
 * TextViewPlus fields, and clears them in unbind.
 */
package com.torlatra.app.play.start.ui;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class PriceModelDialog_ViewBinding implements Unbinder {
  private PriceModelDialog target;

  public PriceModelDialog_ViewBinding(PriceModelDialog target, View source) {
    this.target = target;

    // Each ViewIds id must resolve inside source to a TextViewPlus; the quoted text names the
    // field being filled.
    target.all = ViewBindings.findRequiredViewAsType(source, ViewIds.all, "field 'all'", TextViewPlus.class);
    target.free = ViewBindings.findRequiredViewAsType(source, ViewIds.free, "field 'free'", TextViewPlus.class);
    target.rental = ViewBindings.findRequiredViewAsType(source, ViewIds.rental, "field 'rental'", TextViewPlus.class);
    target.subscription = ViewBindings.findRequiredViewAsType(source, ViewIds.subscription, "field 'subscription'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    PriceModelDialog target = this.target;
    // Guards against a repeated unbind: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all = null;
    target.free = null;
    target.rental = null;
    target.subscription = null;
  }
}
