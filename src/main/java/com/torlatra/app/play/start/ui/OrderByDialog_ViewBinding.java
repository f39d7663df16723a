/*
 * Attaches the four order choices of an OrderByDialog, each a TextViewPlus, to the dialog's fields
 * and detaches them in unbind.
 */
package com.torlatra.app.play.start.ui;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class OrderByDialog_ViewBinding implements Unbinder {
  private OrderByDialog target;

  public OrderByDialog_ViewBinding(OrderByDialog target, View source) {
    this.target = target;

    target.popularity = ViewBindings.findRequiredViewAsType(source, ViewIds.popularity, "field 'popularity'", TextViewPlus.class);
    // The imdb field is bound from the imdbOrder id, not the imdb id that the program item binder
    // uses.
    target.imdb = ViewBindings.findRequiredViewAsType(source, ViewIds.imdbOrder, "field 'imdb'", TextViewPlus.class);
    target.latest = ViewBindings.findRequiredViewAsType(source, ViewIds.latest, "field 'latest'", TextViewPlus.class);
    target.lastChance = ViewBindings.findRequiredViewAsType(source, ViewIds.lastChance, "field 'lastChance'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    OrderByDialog target = this.target;
    // A second unbind finds target already null and throws, so each binder is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popularity = null;
    target.imdb = null;
    target.latest = null;
    target.lastChance = null;
  }
}
