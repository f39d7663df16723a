/*
 * Binds the views of one program row in the program lists onto a ProgramItemViewHolder. These are
 * a RelativeLayout root, name, image, imdbRating and imdb text views, a RatingBar, a review text,
 * and a DynamicChipsLayout stored as bradeVik. The constructor fills them all from the source
 * view. unbind clears its own reference, then each field, and fails if run twice.
 */
package com.torlatra.app.play.start.ui.programlists;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.common.ui.DynamicChipsLayout;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class ProgramItemViewHolder_ViewBinding implements Unbinder {
  private ProgramItemViewHolder target;

  public ProgramItemViewHolder_ViewBinding(ProgramItemViewHolder target, View source) {
    this.target = target;

    // Unlike the filtered item binder, the root here must be a RelativeLayout and there is no
    // description or favourite view. imdb is bound from its own id.
    target.layout = ViewBindings.findRequiredViewAsType(source, ViewIds.layout, "field 'layout'", RelativeLayout.class);
    target.name = ViewBindings.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
    target.image = ViewBindings.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
    target.imdbRating = ViewBindings.findRequiredViewAsType(source, ViewIds.imdbRating, "field 'imdbRating'", TextView.class);
    target.imdb = ViewBindings.findRequiredViewAsType(source, ViewIds.imdb, "field 'imdb'", TextView.class);
    target.ratingBar = ViewBindings.findRequiredViewAsType(source, ViewIds.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.reviewDescription = ViewBindings.findRequiredViewAsType(source, ViewIds.reviewDescription, "field 'reviewDescription'", TextView.class);
    target.bradeVik = ViewBindings.findRequiredViewAsType(source, ViewIds.bradeVik, "field 'bradeVik'", DynamicChipsLayout.class);
  }

  @Override
  public void unbind() {
    ProgramItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.name = null;
    target.image = null;
    target.imdbRating = null;
    target.imdb = null;
    target.ratingBar = null;
    target.reviewDescription = null;
    target.bradeVik = null;
  }
}
