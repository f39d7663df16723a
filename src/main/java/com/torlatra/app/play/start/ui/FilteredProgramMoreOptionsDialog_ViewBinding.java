/*
 * Binds a single favourite ImageView onto a FilteredProgramMoreOptionsDialog and clears it again
 * when unbind is called once.
 */
package com.torlatra.app.play.start.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class FilteredProgramMoreOptionsDialog_ViewBinding implements Unbinder {
  private FilteredProgramMoreOptionsDialog target;

  public FilteredProgramMoreOptionsDialog_ViewBinding(FilteredProgramMoreOptionsDialog target,
      View source) {
    this.target = target;

    // The view is found under the favouriteOption id, not favourite, though it is stored in the
    // favourite field.
    target.favourite = ViewBindings.findRequiredViewAsType(source, ViewIds.favouriteOption, "field 'favourite'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilteredProgramMoreOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favourite = null;
  }
}
