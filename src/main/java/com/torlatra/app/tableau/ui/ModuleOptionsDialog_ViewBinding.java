/*
 * Binds the nine views of a ModuleOptionsDialog from the dialog's root view into its fields, and
 * unbind clears all nine. The views are an icon, a title, a cross, a logIn container with its
 * logInButton, and the four TextViewPlus entries moveUp, moveDown, move and remove. All ids share
 * the moduleOptions prefix, and each must resolve to the stated type or construction fails.
 */
package com.torlatra.app.tableau.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class ModuleOptionsDialog_ViewBinding implements Unbinder {
    private ModuleOptionsDialog target;

    public ModuleOptionsDialog_ViewBinding(ModuleOptionsDialog moduleOptionsDialog, View view) {
        this.target = moduleOptionsDialog;
        moduleOptionsDialog.icon = Utils.findRequiredViewAsType(view, ViewIds.moduleOptionsIcon, "field 'icon'", ImageView.class);
        moduleOptionsDialog.title = Utils.findRequiredViewAsType(view, ViewIds.moduleOptionsTitle, "field 'title'", TextViewPlus.class);
        moduleOptionsDialog.cross = Utils.findRequiredViewAsType(view, ViewIds.moduleOptionsCross, "field 'cross'", ImageView.class);
        // logIn is bound as a LinearLayout and logInButton as a separate Button, so the layout
        // needs both ids with those types.
        moduleOptionsDialog.logIn = Utils.findRequiredViewAsType(view, ViewIds.moduleOptionsLogIn, "field 'logIn'", LinearLayout.class);
        moduleOptionsDialog.logInButton = Utils.findRequiredViewAsType(view, ViewIds.moduleOptionsLogInButton, "field 'logInButton'", Button.class);
        // The four entries are all TextViewPlus, and changing any of them to another view type in
        // the layout would make its lookup throw.
        moduleOptionsDialog.moveUp = Utils.findRequiredViewAsType(view, ViewIds.moduleOptionsMoveUp, "field 'moveUp'", TextViewPlus.class);
        moduleOptionsDialog.moveDown = Utils.findRequiredViewAsType(view, ViewIds.moduleOptionsMoveDown, "field 'moveDown'", TextViewPlus.class);
        moduleOptionsDialog.move = Utils.findRequiredViewAsType(view, ViewIds.moduleOptionsMove, "field 'move'", TextViewPlus.class);
        moduleOptionsDialog.remove = Utils.findRequiredViewAsType(view, ViewIds.moduleOptionsRemove, "field 'remove'", TextViewPlus.class);
    }

    @Override
    public void unbind() {
        ModuleOptionsDialog moduleOptionsDialog = this.target;
        if (moduleOptionsDialog != null) {
            // target is set to null before the fields so that a second unbind throws rather than
            // repeating the clearing.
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
