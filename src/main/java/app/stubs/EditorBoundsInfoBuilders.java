/*
 * Static helper that returns a new, empty EditorBoundsInfo.Builder on each call.
 */
package app.stubs;

import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsInfoBuilders {

    public static EditorBoundsInfo.Builder newBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
