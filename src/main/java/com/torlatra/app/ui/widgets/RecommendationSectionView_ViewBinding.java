package com.torlatra.app.ui.widgets;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.horizontalplayscroll.HorizontalPlayScrollView;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

/**
 * Binding class for RecommendationSectionView.
 * The binding is done with {@link butterknife.ButterKnife}.
 * */
public class RecommendationSectionView_ViewBinding implements Unbinder {
  private RecommendationSectionView target;

  /**
   *
   * @param target The view whose fields are bound.
   * @param source The View to bind.
   */
  public RecommendationSectionView_ViewBinding(RecommendationSectionView target,
      View source) {
    this.target = target;

    // Required lookups: a missing view or one of the wrong type throws here with the field name in
    // the message.
    target.scrollView = ViewBindings.findRequiredViewAsType(source, ViewIds.RECOMMENDATIONS_LAYOUT,
        "field 'mRecommendationsLayout'", HorizontalPlayScrollView.class);
    target.titleView = ViewBindings.findRequiredViewAsType(source, ViewIds.TEXT_VIEW_PLUS,
        "field 'mTextViewPlus'", TextViewPlus.class);
  }

  /** Unbinds views */
  @Override
  public void unbind() {
    // Unbinding once clears the target; calling it again throws.
    RecommendationSectionView target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.titleView = null;
  }
}
