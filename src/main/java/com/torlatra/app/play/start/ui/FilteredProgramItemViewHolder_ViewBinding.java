/*
 * Binds the views of one filtered program item row onto the fields of a
 * FilteredProgramItemViewHolder, then releases them. The constructor looks up each required child
 * of the source view by its ViewIds id, cast to the type the field expects, and stores it on the
 * holder. The binder keeps the holder until unbind clears those references, and unbind may run
 * only once.
 */
package com.torlatra.app.play.start.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torlatra.app.common.ui.DynamicChipsLayout;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class FilteredProgramItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which marks the binding as released.
   */
  private FilteredProgramItemViewHolder target;

  public FilteredProgramItemViewHolder_ViewBinding(FilteredProgramItemViewHolder target,
      View source) {
    this.target = target;

    // The root here is typed as ConstraintLayout, while the program list item binder types its
    // root as RelativeLayout. The quoted text names the field being bound.
    target.layout = ViewBindings.findRequiredViewAsType(source, ViewIds.layout, "field 'layout'", ConstraintLayout.class);
    target.name = ViewBindings.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
    target.image = ViewBindings.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
    target.imdbRating = ViewBindings.findRequiredViewAsType(source, ViewIds.imdbRating, "field 'imdbRating'", TextView.class);
    target.description = ViewBindings.findRequiredViewAsType(source, ViewIds.description, "field 'description'", TextView.class);
    target.ratingBar = ViewBindings.findRequiredViewAsType(source, ViewIds.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.reviewDescription = ViewBindings.findRequiredViewAsType(source, ViewIds.reviewDescription, "field 'reviewDescription'", TextView.class);
    target.bradeVik = ViewBindings.findRequiredViewAsType(source, ViewIds.bradeVik, "field 'bradeVik'", DynamicChipsLayout.class);
    target.favourite = ViewBindings.findRequiredViewAsType(source, ViewIds.favourite, "field 'favourite'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilteredProgramItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.name = null;
    target.image = null;
    target.imdbRating = null;
    target.description = null;
    target.ratingBar = null;
    target.reviewDescription = null;
    target.bradeVik = null;
    target.favourite = null;
  }
}
