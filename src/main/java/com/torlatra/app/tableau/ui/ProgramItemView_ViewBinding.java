package com.torlatra.app.tableau.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import l4.c_2;

/**
 * Binds four item views. The field names match BroadcastItemView's, but the ids are the program
 * ones, with no time or live view.
 */
public final class ProgramItemView_ViewBinding implements Unbinder {
    private ProgramItemView target;

    public ProgramItemView_ViewBinding(ProgramItemView programItemView, View view) {
        this.target = programItemView;
        programItemView.titleTv = c_2.d(view, ViewIds.programTitle, "field 'titleTv'", TextView.class);
        programItemView.movieIv = c_2.d(view, ViewIds.programMovie, "field 'movieIv'", ImageView.class);
        programItemView.favouriteIv = c_2.d(view, ViewIds.programFavourite, "field 'favouriteIv'", ImageView.class);
        programItemView.imdbTv = c_2.d(view, ViewIds.programImdb, "field 'imdbTv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProgramItemView programItemView = this.target;
        // A second unbind finds the target null and throws.
        if (programItemView != null) {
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
