/*
 * Wires the five child views of a UiSettingsMyModulesHolder row from the item view into the
 * holder's fields: the handle image, logo, name text, enable switch and more-options image. unbind
 * sets all five back to null. Every field is written in the constructor, so the holder can use
 * them as soon as the binding exists, and after unbind they are null again.
 */
package com.torlatra.app.settings.modules.common.ui.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class UiSettingsMyModulesHolder_ViewBinding implements Unbinder {
    private UiSettingsMyModulesHolder target;

    public UiSettingsMyModulesHolder_ViewBinding(UiSettingsMyModulesHolder uiSettingsMyModulesHolder, View view) {
        this.target = uiSettingsMyModulesHolder;
        uiSettingsMyModulesHolder.handle = Utils.findRequiredViewAsType(view, ViewIds.handle, "field 'handle'", ShapeableImageView.class);
        uiSettingsMyModulesHolder.logo = Utils.findRequiredViewAsType(view, ViewIds.logo, "field 'logo'", ShapeableImageView.class);
        // Field and id names differ here: 'name' comes from ViewIds.moduleName and 'isEnabled'
        // from ViewIds.moduleEnabled, while the quoted strings use the field names.
        uiSettingsMyModulesHolder.name = Utils.findRequiredViewAsType(view, ViewIds.moduleName, "field 'name'", TextView.class);
        uiSettingsMyModulesHolder.isEnabled = Utils.findRequiredViewAsType(view, ViewIds.moduleEnabled, "field 'isEnabled'", SwitchMaterial.class);
        uiSettingsMyModulesHolder.moreOptions = Utils.findRequiredViewAsType(view, ViewIds.moreOptions, "field 'moreOptions'", ShapeableImageView.class);
    }

    @Override
    public void unbind() {
        UiSettingsMyModulesHolder uiSettingsMyModulesHolder = this.target;
        if (uiSettingsMyModulesHolder != null) {
            this.target = null;
            uiSettingsMyModulesHolder.handle = null;
            uiSettingsMyModulesHolder.logo = null;
            uiSettingsMyModulesHolder.name = null;
            uiSettingsMyModulesHolder.isEnabled = null;
            uiSettingsMyModulesHolder.moreOptions = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
