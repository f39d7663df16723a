/*
 * Binds a ProgramListActivity's toolbar and toolbar title from the given source view and nulls
 * both on unbind. The toolbar is requested as the app's TvMainToolbar class rather than as a
 * platform toolbar.
 */
package com.torlatra.app.collections.programlist.integration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.TvMainToolbar;

import viewbinding.ViewBindings;

public final class ProgramListActivity_ViewBinding implements Unbinder {
  private ProgramListActivity target;

  public ProgramListActivity_ViewBinding(ProgramListActivity target, View source) {
    this.target = target;

    target.toolbar = ViewBindings.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", TvMainToolbar.class);
    target.toolbarTitle = ViewBindings.findRequiredViewAsType(source, ViewIds.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgramListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated unbind fails the null check above.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
