/*
 * Assigns a ProgramViewHolder's seven view fields from the source view by id, and clears them
 * again in unbind. Each lookup fails at once when the view is missing, and typed fields also fail
 * when the view has another type, so the layout and the holder must agree on ids and types. After
 * unbind the binding no longer holds the holder and cannot be unbound again.
 */
package com.torlatra.app.search.v3;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlatra.app.common.ui.DynamicChipsLayout;
import com.torlatra.app.images.TvCellImage;
import com.torlatra.app.ui.broadcastlist.BroadcastListView;
import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton;
import com.torlatra.app.ViewIds;

public class ProgramViewHolder_ViewBinding implements Unbinder {
  private ProgramViewHolder target;

  public ProgramViewHolder_ViewBinding(ProgramViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, ViewIds.image_view, "field 'mImageView'", TvCellImage.class);
    // The title container is held as a plain View, so findRequiredView is used and no type check
    // is made.
    target.mTitleContainer = Utils.findRequiredView(source, ViewIds.title_container, "field 'mTitleContainer'");
    target.mNameLabel = Utils.findRequiredViewAsType(source, ViewIds.name_label, "field 'mNameLabel'", TextView.class);
    target.mDescriptionLabel = Utils.findRequiredViewAsType(source, ViewIds.description_label, "field 'mDescriptionLabel'", TextView.class);
    target.mFavoriteButton = Utils.findRequiredViewAsType(source, ViewIds.favorite_button, "field 'mFavoriteButton'", ToggleFavoriteButton.class);
    target.playProviderChips = Utils.findRequiredViewAsType(source, ViewIds.play_provider_chips, "field 'lormeVikChips'", DynamicChipsLayout.class);
    target.mBroadcastListView = Utils.findRequiredViewAsType(source, ViewIds.broadcast_list_view, "field 'mBroadcastListView'", BroadcastListView.class);
  }

  @Override
  public void unbind() {
    ProgramViewHolder target = this.target;
    // A second call throws here rather than nulling fields of a holder this binding no longer
    // tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleContainer = null;
    target.mNameLabel = null;
    target.mDescriptionLabel = null;
    target.mFavoriteButton = null;
    target.playProviderChips = null;
    target.mBroadcastListView = null;
  }
}
