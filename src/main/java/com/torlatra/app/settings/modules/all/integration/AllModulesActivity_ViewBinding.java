/*
 * Binds an AllModulesActivity's title TextView and TvMainToolbar from the given root view into the
 * activity's fields, and clears both on unbind. The fields are valid only between construction and
 * unbind, and unbind may run once.
 */
package com.torlatra.app.settings.modules.all.integration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ui.TvMainToolbar;
import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public class AllModulesActivity_ViewBinding implements Unbinder {
    private AllModulesActivity target;

    public AllModulesActivity_ViewBinding(AllModulesActivity allModulesActivity, View view) {
        this.target = allModulesActivity;
        allModulesActivity.toolbarTitle = Utils.findRequiredViewAsType(view, ViewIds.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        allModulesActivity.toolbar = Utils.findRequiredViewAsType(view, ViewIds.toolbar, "field 'toolbar'", TvMainToolbar.class);
    }

    @Override
    public void unbind() {
        AllModulesActivity allModulesActivity = this.target;
        if (allModulesActivity != null) {
            // Clearing target first makes any later unbind call fall through to the exception
            // below.
            this.target = null;
            allModulesActivity.toolbarTitle = null;
            allModulesActivity.toolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
