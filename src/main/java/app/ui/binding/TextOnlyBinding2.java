/*
 * Wraps a root view that is itself a TextView, exposing it as textView. bind rejects null, then
 * casts, so a root of any other class raises ClassCastException; both fields hold the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public final class TextOnlyBinding2 {
    private final TextView rootView;
    public final TextView textView;

    private TextOnlyBinding2(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static TextOnlyBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) rootView;
        return new TextOnlyBinding2(textView, textView);
    }

}
