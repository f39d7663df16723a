/*
 * Binds the nine views of one program list row into a ProgramListItemViewHolder: container layout,
 * name, image, imdbRating text, description, rating bar, review text, provider chips and favourite
 * icon. Each lookup pairs a view id with the holder field named in its quoted string and the class
 * it expects. The constructor writes each result straight into that field. unbind works once: it
 * forgets the holder first, then nulls all nine fields.
 */
package com.torlatra.app.collections.programlist.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.common.ui.DynamicChipsLayout;

import viewbinding.ViewBindings;

public final class ProgramListItemViewHolder_ViewBinding implements Unbinder {
  private ProgramListItemViewHolder target;

  public ProgramListItemViewHolder_ViewBinding(ProgramListItemViewHolder target, View source) {
    this.target = target;

    target.layout = ViewBindings.findRequiredViewAsType(source, ViewIds.item_layout, "field 'layout'", ConstraintLayout.class);
    target.name = ViewBindings.findRequiredViewAsType(source, ViewIds.program_name, "field 'name'", TextView.class);
    target.image = ViewBindings.findRequiredViewAsType(source, ViewIds.program_image, "field 'image'", ImageView.class);
    target.imdbRating = ViewBindings.findRequiredViewAsType(source, ViewIds.imdb_rating, "field 'imdbRating'", TextView.class);
    // The description field is filled from the list_description id, not from an id named
    // description.
    target.description = ViewBindings.findRequiredViewAsType(source, ViewIds.list_description, "field 'description'", TextView.class);
    target.ratingBar = ViewBindings.findRequiredViewAsType(source, ViewIds.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.reviewDescription = ViewBindings.findRequiredViewAsType(source, ViewIds.review_description, "field 'reviewDescription'", TextView.class);
    // bradeVik is filled from the play_providers id as a DynamicChipsLayout. The field name and
    // the id differ, so search by the id when tracing this view in a layout.
    target.bradeVik = ViewBindings.findRequiredViewAsType(source, ViewIds.play_providers, "field 'bradeVik'", DynamicChipsLayout.class);
    target.favourite = ViewBindings.findRequiredViewAsType(source, ViewIds.favourite, "field 'favourite'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProgramListItemViewHolder target = this.target;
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
