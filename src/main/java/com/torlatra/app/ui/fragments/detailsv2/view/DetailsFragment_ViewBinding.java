/*
 * Connects DetailsFragment's view fields to views inside a given source view, and later
 * disconnects them. The constructor resolves each ID from ViewIds within source and writes the
 * result straight into the fragment's fields. unbind then sets all of those fields to null.
 * Construction and unbind pair once per binding: unbind throws if the binding was already cleared.
 */
package com.torlatra.app.ui.fragments.detailsv2.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torlatra.app.ViewIds;
import com.torlatra.app.images.TvProgramImage;
import com.torlatra.app.ui.widgets.BroadcastDetailsView;
import com.torlatra.app.ui.widgets.DetailsBottomTabLayout;
import com.torlatra.app.ui.widgets.DetailsDescriptionView;
import com.torlatra.app.ui.widgets.LiveWidget;
import com.torlatra.app.ui.widgets.PlayClickOutWidget;
import com.torlatra.app.ui.widgets.SectionPartnerView;
import com.torlatra.app.ui.widgets.TrailerButton;
import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton;
import com.torlatra.app.ui.widgets.like.view.LikeWidget;
import com.torlatra.app.ui.widgets.share.ShareButton;

import butterknife.internal.Utils;

public class DetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays set until unbind, and null here marks the
   * binding as cleared.
   */
  private DetailsFragment target;

  /**
   * ButterKnife's findRequiredView helpers throw when an ID is not found under source. The typed
   * variant also throws when the view is not of the requested class. So a layout lacking any of
   * these views fails here rather than leaving a null field. The quoted string only names the
   * field in that error message.
   */
  public DetailsFragment_ViewBinding(DetailsFragment target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, ViewIds.programImage, "field 'mImage'", TvProgramImage.class);
    // Untyped lookup: any view with this ID is accepted and stored as a plain View, as is also
    // done for mPlaceholderFix.
    target.mBlackFadeBottomView = Utils.findRequiredView(source, ViewIds.black_fade_bottom, "field 'mBlackFadeBottomView'");
    target.mSectionPartnerView = Utils.findRequiredViewAsType(source, ViewIds.section_partner, "field 'mSectionPartnerView'", SectionPartnerView.class);
    target.mFavoriteBtn = Utils.findRequiredViewAsType(source, ViewIds.favorite_button, "field 'mFavoriteBtn'", ToggleFavoriteButton.class);
    target.mTrailerBtn = Utils.findRequiredViewAsType(source, ViewIds.trailer_button, "field 'mTrailerBtn'", TrailerButton.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, ViewIds.share_button, "field 'mShareBtn'", ShareButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.details_title, "field 'mTitle'", TextView.class);
    target.mBroadcastDetailsView = Utils.findRequiredViewAsType(source, ViewIds.broadcast_details, "field 'mIxriRixView'", BroadcastDetailsView.class);
    target.mLiveWidgetView = Utils.findRequiredViewAsType(source, ViewIds.live_widget, "field 'mLiveWidgetView'", LiveWidget.class);
    // Uses the same LiveWidget class as mLiveWidgetView but resolves a different ID, so the two
    // fields hold distinct views.
    target.mPlayPartnerWidgetView = Utils.findRequiredViewAsType(source, ViewIds.play_partner_widget, "field 'mPlayPartnerWidgetView'", LiveWidget.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, ViewIds.description, "field 'mDescriptionView'", DetailsDescriptionView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, ViewIds.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, ViewIds.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, ViewIds.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mLikeWidget = Utils.findRequiredViewAsType(source, ViewIds.like_widget, "field 'mLikeWidget'", LikeWidget.class);
    target.mPlayClickOutWidget = Utils.findRequiredViewAsType(source, ViewIds.play_click_out_widget, "field 'mPlayClickOutWidget'", PlayClickOutWidget.class);
    target.mDetailsBottomTabLayout = Utils.findRequiredViewAsType(source, ViewIds.details_bottom_tab_layout, "field 'mDetailsBottomTabLayout'", DetailsBottomTabLayout.class);
    // The outer and inner ad containers are looked up separately, and both only have to be
    // ViewGroups.
    target.mContainerForDetailsTopAdContainer = Utils.findRequiredViewAsType(source, ViewIds.details_top_ad_outer_container, "field 'mContainerForDetailsTopAdContainer'", ViewGroup.class);
    target.mDetailsTopAdContainer = Utils.findRequiredViewAsType(source, ViewIds.details_top_ad_container, "field 'mDetailsTopAdContainer'", ViewGroup.class);
    target.mPlaceholderFix = Utils.findRequiredView(source, ViewIds.placeholder_fix, "field 'mPlaceholderFix'");
  }

  /**
   * Reads target into a local and clears the field before nulling the views. A second call then
   * finds null and throws instead of running again.
   */
  @Override
  public void unbind() {
    DetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be released while the fragment object lives on. Any
    // use of these fields after this point sees null.
    target.mImage = null;
    target.mBlackFadeBottomView = null;
    target.mSectionPartnerView = null;
    target.mFavoriteBtn = null;
    target.mTrailerBtn = null;
    target.mShareBtn = null;
    target.mTitle = null;
    target.mBroadcastDetailsView = null;
    target.mLiveWidgetView = null;
    target.mPlayPartnerWidgetView = null;
    target.mDescriptionView = null;
    target.mScrollView = null;
    target.mAppbarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mLikeWidget = null;
    target.mPlayClickOutWidget = null;
    target.mDetailsBottomTabLayout = null;
    target.mContainerForDetailsTopAdContainer = null;
    target.mDetailsTopAdContainer = null;
    target.mPlaceholderFix = null;
  }
}
