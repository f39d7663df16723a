/*
 * Binding helper for PlayTopListDelegate$PlayListViewHolder. The constructor looks up the required
 * title view as a TextViewPlus, keeps it only in a local, and then throws. unbind throws
 * IllegalStateException on every call.
 */
package com.torlatra.app.adapters.delegates.play;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;

import viewbinding.ViewBindings;

public class PlayTopListDelegate$PlayListViewHolder_ViewBinding implements Unbinder {
  public PlayTopListDelegate$PlayListViewHolder_ViewBinding(PlayTopListDelegate$PlayListViewHolder target,
      View source) {

    TextViewPlus plus = ViewBindings.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextViewPlus.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
