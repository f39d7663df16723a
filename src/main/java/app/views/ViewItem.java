/*
 * Wraps a view with a shown flag and a stored size, and reports the height its content measured
 * at, so getContentHeight is meaningful only after measure has run.
 */
package app.views;

import android.view.View;
import android.widget.ScrollView;

public class ViewItem {
    private boolean shown;
    private View view;
    private int width;
    private int height;

    public ViewItem(View view, boolean shown) {
        this.view = view;
        this.shown = shown;
    }

    public int getContentHeight() {
        if (view.getVisibility() == View.GONE) {
            return 0;
        }
        // For a scroll view, the result is the first child's measured height plus the vertical
        // padding, which is the full content height rather than the scroll view's own measured
        // height; the view needs at least one child.
        if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            return scrollView.getPaddingBottom() +
                    scrollView.getPaddingTop() +
                    scrollView.getChildAt(0).getMeasuredHeight();

        }
        return view.getMeasuredHeight();
    }

    public int getHeight() {
        return height;
    }

    public View getView() {
        return view;
    }

    public boolean isShown() {
        return shown;
    }

    public void measure(int width, int height) {
        ViewMeasurer.measureAtMost(view, width, height);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
