/*
 * Fills a UiActionHolder's actionLabel with the TextView found under ViewIds.actionLabel in the
 * given view, and empties it again on unbind.
 */
package com.torlatra.app.settings.modules.common.ui.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import butterknife.internal.Utils;

public final class UiActionHolder_ViewBinding implements Unbinder {
    private UiActionHolder target;

    public UiActionHolder_ViewBinding(UiActionHolder uiActionHolder, View view) {
        this.target = uiActionHolder;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and
        // uses the quoted field name in its message.
        uiActionHolder.actionLabel = Utils.findRequiredViewAsType(view, ViewIds.actionLabel, "field 'actionLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        UiActionHolder uiActionHolder = this.target;
        if (uiActionHolder != null) {
            this.target = null;
            uiActionHolder.actionLabel = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
