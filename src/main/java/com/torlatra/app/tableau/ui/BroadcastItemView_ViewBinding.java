/*
 * Connects a BroadcastItemView to its six child views: the title and time text, the live, movie
 * and favourite images, and the imdbTv text. Each id is looked up in the given view and stored in
 * the matching field, and unbind nulls the same six. The view must contain every broadcast id,
 * because each lookup is required.
 */
package com.torlatra.app.tableau.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class BroadcastItemView_ViewBinding implements Unbinder {
    private BroadcastItemView target;

    public BroadcastItemView_ViewBinding(BroadcastItemView broadcastItemView, View view) {
        this.target = broadcastItemView;
        broadcastItemView.titleTv = Utils.findRequiredViewAsType(view, ViewIds.broadcastTitle, "field 'titleTv'", TextViewPlus.class);
        broadcastItemView.timeTv = Utils.findRequiredViewAsType(view, ViewIds.broadcastTime, "field 'timeTv'", TextView.class);
        // liveIv is typed as ShapeableImageView while movieIv and favouriteIv are plain
        // ImageViews, so the layout's live view must be that Material class or the lookup fails.
        broadcastItemView.liveIv = Utils.findRequiredViewAsType(view, ViewIds.broadcastLive, "field 'liveIv'", ShapeableImageView.class);
        broadcastItemView.movieIv = Utils.findRequiredViewAsType(view, ViewIds.broadcastMovie, "field 'movieIv'", ImageView.class);
        broadcastItemView.favouriteIv = Utils.findRequiredViewAsType(view, ViewIds.broadcastFavourite, "field 'favouriteIv'", ImageView.class);
        broadcastItemView.imdbTv = Utils.findRequiredViewAsType(view, ViewIds.broadcastImdb, "field 'imdbTv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        BroadcastItemView broadcastItemView = this.target;
        if (broadcastItemView != null) {
            // Clearing target first turns a second unbind into the exception below.
            this.target = null;
            broadcastItemView.titleTv = null;
            broadcastItemView.timeTv = null;
            broadcastItemView.liveIv = null;
            broadcastItemView.movieIv = null;
            broadcastItemView.favouriteIv = null;
            broadcastItemView.imdbTv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
