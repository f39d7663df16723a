/*
 * Binds the two views of a recommendation row into a RecommendationHolder's headline and image
 * fields by id, and clears them again on unbind. ButterKnife's required-view lookup fails at
 * construction if either id is missing from the source view.
 */
package com.torlatra.app.recommendationbox.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class RecommendationHolder_ViewBinding implements Unbinder {
  private RecommendationHolder target;

  public RecommendationHolder_ViewBinding(RecommendationHolder target, View source) {
    this.target = target;

    target.headline = Utils.findRequiredViewAsType(source, ViewIds.recommendation_headline, "field 'headline'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, ViewIds.recommendation_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecommendationHolder target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headline = null;
    target.image = null;
  }
}
