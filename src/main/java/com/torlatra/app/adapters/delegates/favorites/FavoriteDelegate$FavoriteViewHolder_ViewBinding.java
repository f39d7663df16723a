/*
 * Fills the view fields of a FavoriteDelegate.FavoriteViewHolder from its item view and empties
 * them again on unbind. The constructor looks up each of the fourteen fields by its ViewIds id. It
 * uses findViewAsType with a class where the field has a widget type and findView where a plain
 * View is enough, and each lookup carries a label naming the field. The binding keeps the holder
 * in its own field; unbind reads it, nulls that reference first and then every view field.
 */
package com.torlatra.app.adapters.delegates.favorites;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.images.TvProgramImage;
import com.torlatra.app.remind.BroadcastRemindButton;
import com.torlatra.app.ui.widgets.ProviderView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ui.widgets.TvProgressBar;
import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class FavoriteDelegate$FavoriteViewHolder_ViewBinding implements Unbinder {
  private FavoriteDelegate.FavoriteViewHolder holder;

  public FavoriteDelegate$FavoriteViewHolder_ViewBinding(
      FavoriteDelegate.FavoriteViewHolder holder, View view) {
    // Stored so that unbind can reach the same holder later; it is the only state this binding
    // keeps.
    this.holder = holder;

    holder.image = ViewBindings.findViewAsType(view, ViewIds.image, "field 'image'", TvProgramImage.class);
    holder.title = ViewBindings.findViewAsType(view, ViewIds.title, "field 'title'", TextViewPlus.class);
    holder.startSime = ViewBindings.findViewAsType(view, ViewIds.startTime, "field 'startSime'", TextViewPlus.class);
    holder.endSime = ViewBindings.findViewAsType(view, ViewIds.endTime, "field 'endSime'", TextViewPlus.class);
    holder.genre = ViewBindings.findViewAsType(view, ViewIds.genre, "field 'genre'", TextViewPlus.class);
    holder.progress = ViewBindings.findViewAsType(view, ViewIds.progress, "field 'progress'", TvProgressBar.class);
    // channelContainer and the three dividers are looked up without a type, because the holder
    // declares them as plain View.
    holder.channelContainer = ViewBindings.findView(view, ViewIds.channelContainer, "field 'channelContainer'");
    holder.channelProviderView = ViewBindings.findViewAsType(view, ViewIds.channelProviderView, "field 'channelProviderView'", ProviderView.class);
    holder.playProviderView = ViewBindings.findViewAsType(view, ViewIds.playProviderView, "field 'lormeVikView'", ProviderView.class);
    holder.remindButton = ViewBindings.findViewAsType(view, ViewIds.remindButton, "field 'remindButton'", BroadcastRemindButton.class);
    holder.favoriteButton = ViewBindings.findViewAsType(view, ViewIds.favoriteButton, "field 'favoriteButton'", ToggleFavoriteButton.class);
    holder.timeDivider = ViewBindings.findView(view, ViewIds.timeDivider, "field 'timeDivider'");
    holder.imdbDivider = ViewBindings.findView(view, ViewIds.imdbDivider, "field 'imdbDivider'");
    holder.actionDivider = ViewBindings.findView(view, ViewIds.actionDivider, "field 'actionDivider'");
  }

  @Override
  public void unbind() {
    FavoriteDelegate.FavoriteViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields means a second unbind takes the null branch above
    // and throws IllegalStateException instead of clearing again.
    this.holder = null;

    holder.image = null;
    holder.title = null;
    holder.startSime = null;
    holder.endSime = null;
    holder.genre = null;
    holder.progress = null;
    holder.channelContainer = null;
    holder.channelProviderView = null;
    holder.playProviderView = null;
    holder.remindButton = null;
    holder.favoriteButton = null;
    holder.timeDivider = null;
    holder.imdbDivider = null;
    holder.actionDivider = null;
  }
}
