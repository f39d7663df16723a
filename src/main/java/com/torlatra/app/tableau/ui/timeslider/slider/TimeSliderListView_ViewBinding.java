/*
 * Links TimeSliderListView to its RecyclerView by id, and unlinks it when unbound.
 */
package com.torlatra.app.tableau.ui.timeslider.slider;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class TimeSliderListView_ViewBinding implements Unbinder {

    private TimeSliderListView target;

    public TimeSliderListView_ViewBinding(TimeSliderListView target, View source) {
        this.target = target;

        // The view must be a RecyclerView or a subclass of it, or the typed lookup throws.
        target.recycler = Utils.findRequiredViewAsType(source, ViewIds.time_slider_recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TimeSliderListView target = this.target;
        // Unbinding twice throws instead of clearing the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
