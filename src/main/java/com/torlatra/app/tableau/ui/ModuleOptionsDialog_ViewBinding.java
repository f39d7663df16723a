package com.torlatra.app.tableau.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import l4.c_2;

/**
 * Binds nine views of the options dialog. logIn is a LinearLayout and logInButton a Button, each
 * from its own id.
 */
public final class ModuleOptionsDialog_ViewBinding implements Unbinder {
    private ModuleOptionsDialog target;

    public ModuleOptionsDialog_ViewBinding(ModuleOptionsDialog moduleOptionsDialog, View view) {
        this.target = moduleOptionsDialog;
        moduleOptionsDialog.icon = c_2.d(view, ViewIds.moduleOptionsIcon, "field 'icon'", ImageView.class);
        moduleOptionsDialog.title = c_2.d(view, ViewIds.moduleOptionsTitle, "field 'title'", TextViewPlus.class);
        moduleOptionsDialog.cross = c_2.d(view, ViewIds.moduleOptionsCross, "field 'cross'", ImageView.class);
        moduleOptionsDialog.logIn = c_2.d(view, ViewIds.moduleOptionsLogIn, "field 'logIn'", LinearLayout.class);
        moduleOptionsDialog.logInButton = c_2.d(view, ViewIds.moduleOptionsLogInButton, "field 'logInButton'", Button.class);
        moduleOptionsDialog.moveUp = c_2.d(view, ViewIds.moduleOptionsMoveUp, "field 'moveUp'", TextViewPlus.class);
        moduleOptionsDialog.moveDown = c_2.d(view, ViewIds.moduleOptionsMoveDown, "field 'moveDown'", TextViewPlus.class);
        // move has an id separate from moveUp and moveDown, so the three are distinct views.
        moduleOptionsDialog.move = c_2.d(view, ViewIds.moduleOptionsMove, "field 'move'", TextViewPlus.class);
        moduleOptionsDialog.remove = c_2.d(view, ViewIds.moduleOptionsRemove, "field 'remove'", TextViewPlus.class);
    }

    @Override
    public void unbind() {
        ModuleOptionsDialog moduleOptionsDialog = this.target;
        if (moduleOptionsDialog != null) {
            // The target goes first, so a repeated unbind throws instead of nulling the fields
            // again. All nine fields are cleared.
            this.target = null;
            moduleOptionsDialog.icon = null;
            moduleOptionsDialog.title = null;
            moduleOptionsDialog.cross = null;
            moduleOptionsDialog.logIn = null;
            moduleOptionsDialog.logInButton = null;
            moduleOptionsDialog.moveUp = null;
            moduleOptionsDialog.moveDown = null;
            moduleOptionsDialog.move = null;
            moduleOptionsDialog.remove = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
