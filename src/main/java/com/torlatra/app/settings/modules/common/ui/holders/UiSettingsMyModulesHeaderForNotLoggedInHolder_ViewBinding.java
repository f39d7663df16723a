/*
 * Binds the loginInfo TextView of a UiSettingsMyModulesHeaderForNotLoggedInHolder from its item
 * view and releases it on unbind. The binding keeps the holder in target so that unbind knows
 * which holder to clear.
 */
package com.torlatra.app.settings.modules.common.ui.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class UiSettingsMyModulesHeaderForNotLoggedInHolder_ViewBinding implements Unbinder {
    private UiSettingsMyModulesHeaderForNotLoggedInHolder target;

    public UiSettingsMyModulesHeaderForNotLoggedInHolder_ViewBinding(UiSettingsMyModulesHeaderForNotLoggedInHolder uiSettingsMyModulesHeaderForNotLoggedInHolder, View view) {
        this.target = uiSettingsMyModulesHeaderForNotLoggedInHolder;
        // Fails fast with an exception naming 'loginInfo' if the layout lacks ViewIds.loginInfo or
        // that view is not a TextView.
        uiSettingsMyModulesHeaderForNotLoggedInHolder.loginInfo = Utils.findRequiredViewAsType(view, ViewIds.loginInfo, "field 'loginInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        UiSettingsMyModulesHeaderForNotLoggedInHolder uiSettingsMyModulesHeaderForNotLoggedInHolder = this.target;
        if (uiSettingsMyModulesHeaderForNotLoggedInHolder != null) {
            // Nulling target before the field means a repeated unbind throws.
            this.target = null;
            uiSettingsMyModulesHeaderForNotLoggedInHolder.loginInfo = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
