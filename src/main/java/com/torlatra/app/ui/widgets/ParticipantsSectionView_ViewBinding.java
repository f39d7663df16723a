/*
 * Binds the participants container and the expand button of a ParticipantsSectionView; a tap on
 * the button, with rapid repeats dropped, calls toggleParticipants. unbind nulls both fields and
 * removes that listener.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.DebouncingOnClickListener;
import viewbinding.ViewBindings;

public class ParticipantsSectionView_ViewBinding implements Unbinder {
  private ParticipantsSectionView target;

  /**
   * Kept so unbind can take the listener off the expand button.
   */
  private View expandButtonView;

  public ParticipantsSectionView_ViewBinding(final ParticipantsSectionView target, View source) {
    this.target = target;

    View view;
    target.mParticipantsContainer = ViewBindings.findRequiredViewAsType(source, ViewIds.participants_container, "field 'mParticipantsContainer'", ViewGroup.class);
    view = ViewBindings.findRequiredView(source, ViewIds.expand_button, "field 'mExpandButton' and method 'toggleParticipants'");
    // The button must be a TextView, since castView checks the found view's type before assigning
    // it.
    target.mExpandButton = ViewBindings.castView(view, ViewIds.expand_button, "field 'mExpandButton'", TextView.class);
    expandButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleParticipants();
      }
    });
  }

  @Override
  public void unbind() {
    ParticipantsSectionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParticipantsContainer = null;
    target.mExpandButton = null;

    // With the listener removed, a late tap cannot call toggleParticipants on a section whose
    // fields are already null.
    expandButtonView.setOnClickListener(null);
    expandButtonView = null;
  }
}
