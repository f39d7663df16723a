/*
 * Binds and clears the five view fields of a ProgramItemViewHolder. The constructor looks up each
 * view in source by id and stores it in the holder's field. unbind sets each of those fields to
 * null and drops the holder, so each binder can be unbound only once.
 */
package com.torlatra.app.channellisting.ui.providercarousel;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;

import viewbinding.ViewBindings;

public final class ProgramItemViewHolder_ViewBinding implements Unbinder {
  private ProgramItemViewHolder target;

  public ProgramItemViewHolder_ViewBinding(ProgramItemViewHolder target, View source) {
    this.target = target;

    // The quoted text names the holder field that the found view is stored in; the class argument
    // gives the type the view is returned as.
    target.programName = ViewBindings.findRequiredViewAsType(source, ViewIds.program_name, "field 'programName'", TextView.class);
    target.programDescription = ViewBindings.findRequiredViewAsType(source, ViewIds.program_description, "field 'programDescription'", TextView.class);
    target.programCard = ViewBindings.findRequiredViewAsType(source, ViewIds.program_card, "field 'programCard'", CardView.class);
    target.imdbRating = ViewBindings.findRequiredViewAsType(source, ViewIds.imdb_rating, "field 'imdbRating'", TextViewPlus.class);
    target.programImage = ViewBindings.findRequiredViewAsType(source, ViewIds.program_image, "field 'programImage'", ShapeableImageView.class);
  }

  @Override
  public void unbind() {
    ProgramItemViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is dropped before its fields are cleared, so from here on this binder no longer
    // refers to it.
    this.target = null;

    target.programName = null;
    target.programDescription = null;
    target.programCard = null;
    target.imdbRating = null;
    target.programImage = null;
  }
}
