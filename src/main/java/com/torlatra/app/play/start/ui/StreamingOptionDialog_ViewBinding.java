/*
 * Binds the myPlayProviders and allPlayProviders choices of a StreamingOptionDialog as
 * TextViewPlus fields and nulls them on a single unbind call; a second call throws.
 */
package com.torlatra.app.play.start.ui;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class StreamingOptionDialog_ViewBinding implements Unbinder {
  private StreamingOptionDialog target;

  public StreamingOptionDialog_ViewBinding(StreamingOptionDialog target, View source) {
    this.target = target;

    target.myPlayProviders = ViewBindings.findRequiredViewAsType(source, ViewIds.myPlayProviders, "field 'myBradeVik'", TextViewPlus.class);
    target.allPlayProviders = ViewBindings.findRequiredViewAsType(source, ViewIds.allPlayProviders, "field 'allBradeVik'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    StreamingOptionDialog target = this.target;
    // The local copy is taken first so the fields can still be cleared after this.target is set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myPlayProviders = null;
    target.allPlayProviders = null;
  }
}
