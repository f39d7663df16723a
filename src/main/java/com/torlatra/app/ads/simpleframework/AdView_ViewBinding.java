/*
 * Binds the single BannerAdView inside this package's AdView by its id and clears it again on
 * unbind, following the same one-shot Unbinder pattern as the holder bindings.
 */
package com.torlatra.app.ads.simpleframework;

import android.view.View;

import butterknife.Unbinder;

import com.appnexus.opensdk.BannerAdView;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class AdView_ViewBinding implements Unbinder {
  private AdView target;

  public AdView_ViewBinding(AdView target, View source) {
    this.target = target;

    target.bannerAdView = ViewBindings.findRequiredViewAsType(source, ViewIds.banner_ad_view, "field 'bannerAdView'", BannerAdView.class);
  }

  @Override
  public void unbind() {
    AdView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is reset before the field is nulled, so a second unbind hits the null check above
    // and throws.
    this.target = null;

    target.bannerAdView = null;
  }
}
