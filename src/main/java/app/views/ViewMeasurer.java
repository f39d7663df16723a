/*
 * Measures a view against a width and a height bound, each used either as an upper bound (AT_MOST)
 * or as an exact size (EXACTLY), and logs the size before and after. The three public methods
 * differ only in which mode they give each axis.
 */
package app.views;

import android.view.View;

import com.google.firebase.inappmessaging.display.internal.Logging;

public class ViewMeasurer {

    private static void measureView(View view, int width, int height,
                                    int widthMeasureSpec,
                                    int heightMeasureSpec) {
        // Logs the size left by the previous measure pass, before this pass replaces it.
        Logging.logdPair("\tdesired (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
        // A gone view is measured with zero bounds, so it reports no size.
        if (view.getVisibility() == View.GONE) {
            width = 0;
            height = 0;
        }
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, widthMeasureSpec),
                View.MeasureSpec.makeMeasureSpec(height, heightMeasureSpec));
        Logging.logdPair("\tactual (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static void measureAtMost(View view, int width, int height) {
        measureView(view, width, height,
                View.MeasureSpec.AT_MOST,
                View.MeasureSpec.AT_MOST);
    }

    public static void measureWidthAtMostHeightExactly(View view, int width, int height) {
        measureView(view, width, height,
                View.MeasureSpec.AT_MOST,
                View.MeasureSpec.EXACTLY);
    }

    public static void measureWidthExactlyHeightAtMost(View view, int width, int height) {
        measureView(view, width, height,
                View.MeasureSpec.EXACTLY,
                View.MeasureSpec.AT_MOST);
    }
}
