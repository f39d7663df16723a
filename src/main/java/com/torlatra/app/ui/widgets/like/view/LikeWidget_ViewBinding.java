/*
 * Finds the progress bar, the two vote count texts and the two vote buttons of a LikeWidget under
 * a source view and assigns them to the widget; unbind nulls the same five fields and works once
 * per binding.
 */
package com.torlatra.app.ui.widgets.like.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class LikeWidget_ViewBinding implements Unbinder {
  private LikeWidget target;

  public LikeWidget_ViewBinding(LikeWidget target, View source) {
    this.target = target;

    // The description strings name mCircularLikeProgressBar and similar, not the fields they fill,
    // so they do not match progressBar, dislikesCountView and the others.
    target.progressBar =
            ViewBindings.findRequiredViewAsType(source, ViewIds.likeProgressBar, "field 'mCircularLikeProgressBar'", CircularLikeProgressBar.class);
    target.dislikesCountView = ViewBindings.findRequiredViewAsType(source, ViewIds.negativeVoteText, "field 'mNegativeVoteText'", TextViewPlus.class);
    target.likesCountView = ViewBindings.findRequiredViewAsType(source, ViewIds.positiveVoteText, "field 'mPositiveVoteText'", TextViewPlus.class);
    target.dislikeButton = ViewBindings.findRequiredViewAsType(source, ViewIds.negativeVoteButton, "field 'mNegativeVoteButton'", ImageView.class);
    target.likeButton = ViewBindings.findRequiredViewAsType(source, ViewIds.positiveVoteButton, "field 'mPositiveVoteButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    LikeWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means a second unbind hits the null check and
    // throws.
    this.target = null;

    target.progressBar = null;
    target.dislikesCountView = null;
    target.likesCountView = null;
    target.dislikeButton = null;
    target.likeButton = null;
  }
}
