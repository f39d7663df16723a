/*
 * The constructor looks up the holder's layout and recycler view by id in the source view and
 * assigns them straight to the holder's lateinit properties. findRequiredViewAsType fails at once,
 * naming the field, if an id is missing or the view has another type.
 */
package com.torlatra.app.recommendationbox.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

/**
 * Binds the holder's views from the given root and clears them again on unbind; unbind may run
 * only once.
 */
public final class RecommendationBoxHolder_ViewBinding implements Unbinder {
    private RecommendationBoxHolder target;

    public RecommendationBoxHolder_ViewBinding(RecommendationBoxHolder target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, ViewIds.recommendation_box_layout, "field 'layout'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recommendation_box_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecommendationBoxHolder target = this.target;
        // A second unbind throws instead of silently doing nothing, so a double teardown is
        // noticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the holder's lateinit views are null again, so reading them from Kotlin
        // throws.
        target.layout = null;
        target.recyclerView = null;
    }
}
