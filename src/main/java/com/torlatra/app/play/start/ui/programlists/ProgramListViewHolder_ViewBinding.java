/*
 * Binds a ProgramListViewHolder's title, a clickable area and a nested RecyclerView named
 * programs, and clears the three in unbind.
 */
package com.torlatra.app.play.start.ui.programlists;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class ProgramListViewHolder_ViewBinding implements Unbinder {
  private ProgramListViewHolder target;

  public ProgramListViewHolder_ViewBinding(ProgramListViewHolder target, View source) {
    this.target = target;

    target.title = ViewBindings.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
    // Bound without a type, so clickableArea holds whatever View is found under that id.
    target.clickableArea = ViewBindings.findRequiredView(source, ViewIds.clickableArea, "field 'clickableArea'");
    target.programs = ViewBindings.findRequiredViewAsType(source, ViewIds.programs, "field 'programs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProgramListViewHolder target = this.target;
    // Throws if this binder was already unbound; target is cleared next so any later call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.clickableArea = null;
    target.programs = null;
  }
}
