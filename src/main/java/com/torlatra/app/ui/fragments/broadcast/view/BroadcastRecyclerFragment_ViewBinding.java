/*
 * Binds BroadcastRecyclerFragment's scroll container view by id, and releases it on unbind.
 */
package com.torlatra.app.ui.fragments.broadcast.view;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public class BroadcastRecyclerFragment_ViewBinding implements Unbinder {

    private BroadcastRecyclerFragment target;

    public BroadcastRecyclerFragment_ViewBinding(BroadcastRecyclerFragment target, View source) {
        this.target = target;

        // The required lookup is untyped, so the field receives a plain View, and it throws when
        // the id is absent from the layout.
        target.mScrollContainer = Utils.findRequiredView(source, ViewIds.scroll_container, "field 'mScrollContainer'");
    }

    @Override
    public void unbind() {
        BroadcastRecyclerFragment target = this.target;
        // Only one unbind is allowed per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollContainer = null;
    }
}
