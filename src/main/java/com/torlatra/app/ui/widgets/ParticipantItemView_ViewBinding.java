/*
 * Fills the five view fields of a ParticipantItemView and puts a debounced click listener on the
 * root view it was bound with, so a plain tap only records the tracking event. unbind nulls the
 * five fields and removes the root's click listener.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.images.TvRoundImage;

import butterknife.internal.DebouncingOnClickListener;
import viewbinding.ViewBindings;

public class ParticipantItemView_ViewBinding implements Unbinder {
  private ParticipantItemView target;

  /**
   * Kept so unbind can reach the root view again to remove its click listener.
   */
  private View sourceView;

  public ParticipantItemView_ViewBinding(final ParticipantItemView target, View source) {
    this.target = target;

    target.mParticipantPhotoView = ViewBindings.findRequiredViewAsType(source, ViewIds.participant_photo_view, "field 'mParticipantPhotoView'", TvRoundImage.class);
    // The progress view is kept as a plain View because no type is asked for.
    target.mProgressView = ViewBindings.findRequiredView(source, ViewIds.progress_view, "field 'mProgressView'");
    target.mLabelsContainer = ViewBindings.findRequiredViewAsType(source, ViewIds.labels_container, "field 'mLabelsContainer'", ViewGroup.class);
    target.mNameLabel = ViewBindings.findRequiredViewAsType(source, ViewIds.name_label, "field 'mNameLabel'", TextView.class);
    target.mRoleNameLabel = ViewBindings.findRequiredViewAsType(source, ViewIds.role_name_label, "field 'mRoleNameLabel'", TextView.class);
    // The click listener goes on the root view itself. A later setOnClickListener on the same
    // view, as bind does with a non-null listener, replaces it with one that calls onCick too.
    sourceView = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCick();
      }
    });
  }

  @Override
  public void unbind() {
    ParticipantItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParticipantPhotoView = null;
    target.mProgressView = null;
    target.mLabelsContainer = null;
    target.mNameLabel = null;
    target.mRoleNameLabel = null;

    // This clears whatever listener the root has at this point, including one put there by bind,
    // so after unbind the row no longer responds to clicks at all.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
