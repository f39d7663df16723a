/*
 * Fills the seventeen view fields of a ListItemDelegate.BroadcastViewHolder from its item view and
 * nulls them again on unbind. Fields with a widget type are found with findViewAsType and a class;
 * imdbContainer, imdbText and the three dividers are found with findView. Each lookup carries a
 * label naming the field. Both delegates inflate the same list item layout. This holder binds
 * replayImage, imdbRating, imdbContainer, imdbText and playDivider, where the favorite holder
 * binds channelContainer and actionDivider instead.
 */
package com.torlatra.app.adapters.delegates.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.torlatra.app.images.TvProgramImage;
import com.torlatra.app.remind.BroadcastRemindButton;
import com.torlatra.app.ui.widgets.ProviderView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ui.widgets.TvProgressBar;
import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class ListItemDelegate$BroadcastViewHolder_ViewBinding implements Unbinder {
  private ListItemDelegate.BroadcastViewHolder holder;

  public ListItemDelegate$BroadcastViewHolder_ViewBinding(
      ListItemDelegate.BroadcastViewHolder holder, View view) {
    // Kept so unbind can reach the holder; null afterwards marks the binding as cleared.
    this.holder = holder;

    holder.image = ViewBindings.findViewAsType(view, ViewIds.image, "field 'image'", TvProgramImage.class);
    holder.replayImage = ViewBindings.findViewAsType(view, ViewIds.replayImage, "field 'replayImage'", ImageView.class);
    holder.title = ViewBindings.findViewAsType(view, ViewIds.title, "field 'title'", TextViewPlus.class);
    holder.startTime = ViewBindings.findViewAsType(view, ViewIds.startTime, "field 'startTime'", TextViewPlus.class);
    holder.endTime = ViewBindings.findViewAsType(view, ViewIds.endTime, "field 'endTime'", TextViewPlus.class);
    holder.genre = ViewBindings.findViewAsType(view, ViewIds.genre, "field 'genre'", TextViewPlus.class);
    holder.imdbRating = ViewBindings.findViewAsType(view, ViewIds.imdbRating, "field 'imdbRating'", TextViewPlus.class);
    holder.imdbContainer = ViewBindings.findView(view, ViewIds.imdbContainer, "field 'imdbContainer'");
    holder.progress = ViewBindings.findViewAsType(view, ViewIds.progress, "field 'progress'", TvProgressBar.class);
    holder.imdbText = ViewBindings.findView(view, ViewIds.imdbText, "field 'imdbText'");
    holder.channelProviderView = ViewBindings.findViewAsType(view, ViewIds.channelProviderView, "field 'channelProviderView'", ProviderView.class);
    holder.playProviderView = ViewBindings.findViewAsType(view, ViewIds.playProviderView, "field 'lormeVikView'", ProviderView.class);
    holder.remindButton = ViewBindings.findViewAsType(view, ViewIds.remindButton, "field 'remindButton'", BroadcastRemindButton.class);
    holder.favoriteButton = ViewBindings.findViewAsType(view, ViewIds.favoriteButton, "field 'favoriteButton'", ToggleFavoriteButton.class);
    holder.timeDivider = ViewBindings.findView(view, ViewIds.timeDivider, "field 'timeDivider'");
    holder.playDivider = ViewBindings.findView(view, ViewIds.playDivider, "field 'playDivider'");
    holder.imdbDivider = ViewBindings.findView(view, ViewIds.imdbDivider, "field 'imdbDivider'");
  }

  @Override
  public void unbind() {
    ListItemDelegate.BroadcastViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so a repeated unbind hits the check above and throws rather than
    // clearing twice.
    this.holder = null;

    // Every field assigned in the constructor is reset, so the holder no longer references views
    // of this item view.
    holder.image = null;
    holder.replayImage = null;
    holder.title = null;
    holder.startTime = null;
    holder.endTime = null;
    holder.genre = null;
    holder.imdbRating = null;
    holder.imdbContainer = null;
    holder.progress = null;
    holder.imdbText = null;
    holder.channelProviderView = null;
    holder.playProviderView = null;
    holder.remindButton = null;
    holder.favoriteButton = null;
    holder.timeDivider = null;
    holder.playDivider = null;
    holder.imdbDivider = null;
  }
}
