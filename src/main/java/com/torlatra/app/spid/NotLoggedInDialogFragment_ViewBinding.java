/*
 * Assigns the four views of a NotLoggedInDialogFragment (login button, close button, text and
 * image) through c_2.d calls. Each call passes the root view, an id, a field description and the
 * expected class. unbind clears the same four fields.
 */
package com.torlatra.app.spid;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.ButtonPlus;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import l4.c_2;

public class NotLoggedInDialogFragment_ViewBinding implements Unbinder {
    private NotLoggedInDialogFragment target;

    public NotLoggedInDialogFragment_ViewBinding(NotLoggedInDialogFragment notLoggedInDialogFragment, View view) {
        this.target = notLoggedInDialogFragment;
        // The assignment order differs from the field declarations, but each id still matches its
        // @BindView annotation in NotLoggedInDialogFragment.
        notLoggedInDialogFragment.mButton = c_2.d(view, ViewIds.button, "field 'mButton'", ButtonPlus.class);
        notLoggedInDialogFragment.mCloseButton = c_2.d(view, ViewIds.closeButton, "field 'mCloseButton'", ImageView.class);
        notLoggedInDialogFragment.mTextContent = c_2.d(view, ViewIds.textContent, "field 'mTextContent'", TextViewPlus.class);
        notLoggedInDialogFragment.mNotLoggedInImage = c_2.d(view, ViewIds.notLoggedInImage, "field 'mNotLoggedInImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        NotLoggedInDialogFragment notLoggedInDialogFragment = this.target;
        if (notLoggedInDialogFragment != null) {
            // Nulling target first makes a repeated unbind throw.
            this.target = null;
            notLoggedInDialogFragment.mButton = null;
            notLoggedInDialogFragment.mCloseButton = null;
            notLoggedInDialogFragment.mTextContent = null;
            notLoggedInDialogFragment.mNotLoggedInImage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
