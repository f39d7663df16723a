/*
 * Binds a ProgramListView's recycler view, progress bar, error panel and error refresh button from
 * the given source view, and clears all four once on unbind.
 */
package com.torlatra.app.collections.programlist.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class ProgramListView_ViewBinding implements Unbinder {
  private ProgramListView target;

  public ProgramListView_ViewBinding(ProgramListView target, View source) {
    this.target = target;

    target.recyclerView = ViewBindings.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = ViewBindings.findRequiredViewAsType(source, ViewIds.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The error panel is looked up without a class, so no type is requested and the field holds it
    // as a plain View.
    target.fragmentError = ViewBindings.findRequiredView(source, ViewIds.fragment_error, "field 'fragmentError'");
    target.errorRefreshButton = ViewBindings.findRequiredViewAsType(source, ViewIds.error_refresh_button, "field 'errorRefreshButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ProgramListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.fragmentError = null;
    target.errorRefreshButton = null;
  }
}
