/*
 * Looks up the ShapeableImageView under ViewIds.logo in a UiSettingsAllModulesHolder's item view
 * as part of its Unbinder implementation.
 */
package com.torlatra.app.settings.modules.common.ui.holders;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class UiSettingsAllModulesHolder_ViewBinding implements Unbinder {
    public UiSettingsAllModulesHolder_ViewBinding(UiSettingsAllModulesHolder uiSettingsAllModulesHolder, View view) {
        // The lookup throws if the root view has no ViewIds.logo child or that child is not a
        // ShapeableImageView.
        ShapeableImageView logo = Utils.findRequiredViewAsType(view, ViewIds.logo, "field 'logo'", ShapeableImageView.class);
        // The holder offers no field to receive the looked-up view.
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
