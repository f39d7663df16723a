/*
 * Binds a ProgramItemView's title text, movie and favourite images, and imdbTv text from the
 * program ids of its view, and unbind clears the four fields. It mirrors
 * BroadcastItemView_ViewBinding without the time and live views.
 */
package com.torlatra.app.tableau.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class ProgramItemView_ViewBinding implements Unbinder {
    private ProgramItemView target;

    public ProgramItemView_ViewBinding(ProgramItemView programItemView, View view) {
        this.target = programItemView;
        // Each required lookup throws with the quoted field name if its id is absent or the view
        // has the wrong type.
        programItemView.titleTv = Utils.findRequiredViewAsType(view, ViewIds.programTitle, "field 'titleTv'", TextView.class);
        programItemView.movieIv = Utils.findRequiredViewAsType(view, ViewIds.programMovie, "field 'movieIv'", ImageView.class);
        programItemView.favouriteIv = Utils.findRequiredViewAsType(view, ViewIds.programFavourite, "field 'favouriteIv'", ImageView.class);
        programItemView.imdbTv = Utils.findRequiredViewAsType(view, ViewIds.programImdb, "field 'imdbTv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProgramItemView programItemView = this.target;
        if (programItemView != null) {
            // Clearing target first is what makes a repeated unbind throw.
            this.target = null;
            programItemView.titleTv = null;
            programItemView.movieIv = null;
            programItemView.favouriteIv = null;
            programItemView.imdbTv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
