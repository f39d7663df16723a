/*
 * Fills an AdItemViewHolder's view fields from an inflated ad layout and clears them on unbind, as
 * a ButterKnife Unbinder. The first eight lookups use the same ids and classes as the holder
 * binding in the google ads package. The last five add the native ad container with its sponsor,
 * title, description and image views. Each field is assigned directly from this class, so the
 * holder cannot declare them private, and unbind nulls exactly the thirteen fields set here.
 */
package com.torlatra.app.ads.simpleframework;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class AdItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind knows which holder to clear; it is null after the first unbind.
   */
  private AdItemViewHolder target;

  public AdItemViewHolder_ViewBinding(AdItemViewHolder target, View source) {
    this.target = target;

    target.itemAd = ViewBindings.findRequiredViewAsType(source, ViewIds.item_ad, "field 'itemAd'", RelativeLayout.class);
    target.cogwheelButton = ViewBindings.findRequiredViewAsType(source, ViewIds.cogwheel_button, "field 'cogwheelButton'", ImageView.class);
    target.adHeader = ViewBindings.findRequiredViewAsType(source, ViewIds.ad_header, "field 'adHeader'", TextView.class);
    target.fullscreenCogwheelButton = ViewBindings.findRequiredViewAsType(source, ViewIds.fullscreen_cogwheel_button, "field 'fullscreenCogwheelButton'", ImageView.class);
    target.fullscreenAdHeaderLayout = ViewBindings.findRequiredViewAsType(source, ViewIds.fullscreen_ad_header_layout, "field 'fullscreenAdHeaderLayout'", RelativeLayout.class);
    target.closeButton = ViewBindings.findRequiredViewAsType(source, ViewIds.close_button, "field 'closeButton'", ImageView.class);
    // AdView is not imported, so it resolves to this package's AdView, the class whose own binding
    // fills its bannerAdView.
    target.adView = ViewBindings.findRequiredViewAsType(source, ViewIds.ad_view, "field 'adView'", AdView.class);
    target.adPlaceholder = ViewBindings.findRequiredViewAsType(source, ViewIds.ad_placeholder, "field 'adPlaceholder'", ImageView.class);
    target.nativeAd = ViewBindings.findRequiredViewAsType(source, ViewIds.native_ad, "field 'nativeAd'", ConstraintLayout.class);
    target.sponsoredBy = ViewBindings.findRequiredViewAsType(source, ViewIds.sponsored_by, "field 'sponsoredBy'", TextView.class);
    target.title = ViewBindings.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
    target.description = ViewBindings.findRequiredViewAsType(source, ViewIds.description, "field 'description'", TextView.class);
    target.image = ViewBindings.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind sees null and throws IllegalStateException instead of running again.
    AdItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAd = null;
    target.cogwheelButton = null;
    target.adHeader = null;
    target.fullscreenCogwheelButton = null;
    target.fullscreenAdHeaderLayout = null;
    target.closeButton = null;
    target.adView = null;
    target.adPlaceholder = null;
    target.nativeAd = null;
    target.sponsoredBy = null;
    target.title = null;
    target.description = null;
    target.image = null;
  }
}
