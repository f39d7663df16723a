/*
 * Binds the views of an inflated ad layout into an AdHolder's fields and clears them again, as a
 * ButterKnife Unbinder. The constructor looks up eight views in the source view, each by id and
 * expected class, and writes each one straight into the holder. It also keeps the holder so that
 * unbind can undo the work. unbind works once per binding: it drops its own reference before
 * nulling the fields, so any later call finds nothing and throws.
 */
package com.torlatra.app.ads.google;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class AdHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled. The constructor sets it and the first unbind resets it to null,
   * which is how a repeated call is detected.
   */
  private AdHolder target;

  public AdHolder_ViewBinding(AdHolder target, View source) {
    this.target = target;

    target.itemAd = ViewBindings.findRequiredViewAsType(source, ViewIds.item_ad, "field 'itemAd'", RelativeLayout.class);
    target.cogwheelButton = ViewBindings.findRequiredViewAsType(source, ViewIds.cogwheel_button, "field 'cogwheelButton'", ImageView.class);
    target.adHeader = ViewBindings.findRequiredViewAsType(source, ViewIds.ad_header, "field 'adHeader'", TextView.class);
    target.fullscreenCogwheelButton = ViewBindings.findRequiredViewAsType(source, ViewIds.fullscreen_cogwheel_button, "field 'fullscreenCogwheelButton'", ImageView.class);
    target.fullscreenAdHeaderLayout = ViewBindings.findRequiredViewAsType(source, ViewIds.fullscreen_ad_header_layout, "field 'fullscreenAdHeaderLayout'", RelativeLayout.class);
    target.closeButton = ViewBindings.findRequiredViewAsType(source, ViewIds.close_button, "field 'closeButton'", ImageView.class);
    target.adView = ViewBindings.findRequiredViewAsType(source, ViewIds.ad_view, "field 'adView'", AdView.class);
    target.adPlaceholder = ViewBindings.findRequiredViewAsType(source, ViewIds.ad_placeholder, "field 'adPlaceholder'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdHolder target = this.target;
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
  }
}
