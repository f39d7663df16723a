/*
 * Binds the carousel of HeaderPlayStartCarouselDelegate.FilterHeaderViewHolder. The constructor
 * finds the required CarouselView in the source view and stores it in mCarouselView. unbind clears
 * that field and the held holder.
 */
package com.torlatra.app.adapters.delegates.play;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.carousel.CarouselView;

import viewbinding.ViewBindings;

public class HeaderPlayStartCarouselDelegate$FilterHeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderPlayStartCarouselDelegate.FilterHeaderViewHolder target;

  public HeaderPlayStartCarouselDelegate$FilterHeaderViewHolder_ViewBinding(
      HeaderPlayStartCarouselDelegate.FilterHeaderViewHolder target, View source) {
    this.target = target;

    target.mCarouselView = ViewBindings.findRequiredViewAsType(source, ViewIds.carouselView, "field 'mCarouselView'", CarouselView.class);
  }

  @Override
  public void unbind() {
    HeaderPlayStartCarouselDelegate.FilterHeaderViewHolder target = this.target;
    // Unbinding twice is an error: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarouselView = null;
  }
}
