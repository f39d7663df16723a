/*
 * Attaches a StartFeedView's feed list, pull-to-refresh layout, error panel, error refresh button
 * and TimeSliderWidget from its root view to its fields, and unbind releases all five. The error
 * panel and refresh button ids are the same ones MyModulesView_ViewBinding uses.
 */
package com.torlatra.app.tableau.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.torlatra.app.tableau.ui.timeslider.TimeSliderWidget;
import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class StartFeedView_ViewBinding implements Unbinder {
    private StartFeedView target;

    public StartFeedView_ViewBinding(StartFeedView startFeedView, View view) {
        this.target = startFeedView;
        startFeedView.recyclerView = Utils.findRequiredViewAsType(view, ViewIds.startFeedRecyclerView, "field 'recyclerView'", RecyclerView.class);
        // The SwipeRefreshLayout and TimeSliderWidget lookups throw if the layout lacks those ids
        // or uses other classes for them.
        startFeedView.swipeRefreshLayout = Utils.findRequiredViewAsType(view, ViewIds.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        startFeedView.fragmentError = Utils.findRequiredViewAsType(view, ViewIds.fragmentError, "field 'fragmentError'", RelativeLayout.class);
        startFeedView.errorRefreshButton = Utils.findRequiredViewAsType(view, ViewIds.errorRefreshButton, "field 'errorRefreshButton'", ImageButton.class);
        startFeedView.timeSliderWidget = Utils.findRequiredViewAsType(view, ViewIds.timeSliderWidget, "field 'timeSliderWidget'", TimeSliderWidget.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        StartFeedView startFeedView = this.target;
        if (startFeedView != null) {
            // target becomes null before the fields are cleared, so unbind works once and a second
            // call reaches the exception.
            this.target = null;
            startFeedView.recyclerView = null;
            startFeedView.swipeRefreshLayout = null;
            startFeedView.fragmentError = null;
            startFeedView.errorRefreshButton = null;
            startFeedView.timeSliderWidget = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
