/*
 * Binds the six views of a MyModulesView from its root view into its fields: the module list,
 * error panel, logged-out layout, login button, error refresh button and progress bar. unbind
 * clears them. The error panel and refresh button use the ids fragmentError and
 * errorRefreshButton, which StartFeedView_ViewBinding also looks up.
 */
package com.torlatra.app.settings.modules.my.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.ButtonPlus;
import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class MyModulesView_ViewBinding implements Unbinder {
    private MyModulesView target;

    public MyModulesView_ViewBinding(MyModulesView myModulesView, View view) {
        this.target = myModulesView;
        // Each lookup throws if its id is missing or the view has another type, so a layout
        // lacking any of the six views fails while the binding is being constructed rather than
        // later.
        myModulesView.recyclerView = Utils.findRequiredViewAsType(view, ViewIds.myModulesRecyclerView, "field 'recyclerView'", RecyclerView.class);
        myModulesView.fragmentError = Utils.findRequiredViewAsType(view, ViewIds.fragmentError, "field 'fragmentError'", RelativeLayout.class);
        myModulesView.loggedOut = Utils.findRequiredViewAsType(view, ViewIds.loggedOut, "field 'loggedOut'", ConstraintLayout.class);
        myModulesView.loginButton = Utils.findRequiredViewAsType(view, ViewIds.loginButton, "field 'loginButton'", ButtonPlus.class);
        myModulesView.errorRefreshButton = Utils.findRequiredViewAsType(view, ViewIds.errorRefreshButton, "field 'errorRefreshButton'", ImageButton.class);
        myModulesView.progressBar = Utils.findRequiredViewAsType(view, ViewIds.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MyModulesView myModulesView = this.target;
        if (myModulesView != null) {
            // Target is cleared first so that a second unbind reaches the exception.
            this.target = null;
            myModulesView.recyclerView = null;
            myModulesView.fragmentError = null;
            myModulesView.loggedOut = null;
            myModulesView.loginButton = null;
            myModulesView.errorRefreshButton = null;
            myModulesView.progressBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
