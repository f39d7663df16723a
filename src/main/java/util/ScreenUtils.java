/*
 * Static helpers that convert dp to pixels with the system display metrics and read a view's
 * width.
 */
package util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

/** Sizes of views and screen units for the legacy widgets. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static float dpToPx(float dp) {
        // Resources.getSystem() gives the whole display's metrics, not a context's; at density
        // 3.0, 16 dp gives 48 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getViewWidth(View view) {
        // Zero until the view has been laid out.
        return view.getWidth();
    }
}
