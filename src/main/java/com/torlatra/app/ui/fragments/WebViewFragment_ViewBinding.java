/*
 * Assigns WebViewFragment's refresh layout and web view from the inflated source, and clears both
 * references on unbind.
 */
package com.torlatra.app.ui.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TvWebView;

import l4.c_2;

public final class WebViewFragment_ViewBinding implements Unbinder {

    private WebViewFragment target;

    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;

        // Each field takes the result of c_2.d, given the source view, the view id, a field
        // description and the expected class.
        target.tvRefresh = c_2.d(source, ViewIds.web_view_refresh, "field 'tvRefresh'", SwipeRefreshLayout.class);
        target.tvWebView = c_2.d(source, ViewIds.web_view, "field 'tvWebView'", TvWebView.class);
    }

    @Override
    public void unbind() {
        WebViewFragment target = this.target;
        // A second unbind throws; the target is dropped before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRefresh = null;
        target.tvWebView = null;
    }
}
