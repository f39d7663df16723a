/*
 * Animation that grows a view from its current layout height to a measured or given height. It
 * makes the view visible as soon as it is built and sets the height to WRAP_CONTENT when the run
 * ends.
 */
package com.torlatra.tvadtechimpl.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {
    private View mView;
    private int mStartHeight;
    private int mTargetHeight;

    public ExpandAnimation(final View v, final int height, final int targetHeight) {
        super();

        init(v, height, targetHeight);
    }

    /**
     * Measures the natural height. The width is fixed to the layout width, or to the current width
     * when the layout width is MATCH_PARENT or WRAP_CONTENT, and is left unspecified if that is
     * still 0; the height is unbounded.
     */
    public ExpandAnimation(final View v) {
        super();

        final int initialHeight = v.getHeight();
        final int lpWidth = v.getLayoutParams().width;
        final int width = lpWidth >= 0 ? lpWidth : v.getWidth();
        final int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        init(v, initialHeight, targetHeight);
    }

    private void init(View v, int startHeight, int targetHeight) {
        this.mView = v;
        this.mStartHeight = startHeight;
        // mTargetHeight holds the growth, not the end height: from 0 to 240 it is 240, and at a
        // quarter of the run the height is 60.
        this.mTargetHeight = targetHeight - startHeight;

        // The view has to be visible for the expansion to show.
        this.mView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View v = this.mView;
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Switch the height to WRAP_CONTENT when done expanding.
        params.height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (mTargetHeight * interpolatedTime + mStartHeight);
        v.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
