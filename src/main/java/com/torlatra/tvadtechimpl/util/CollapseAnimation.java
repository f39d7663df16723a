/*
 * Animation that shrinks a view's layout height in proportion to interpolated time, from a start
 * height down to a target height.
 */
package com.torlatra.tvadtechimpl.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation extends Animation {
    private View mView;
    private int mStartHeight;
    private int mCollapseHeight;

    public CollapseAnimation(final View v, final int height, final int collapseHeight) {
        super();

        init(v, height, collapseHeight);
    }

    /**
     * Starts from the current height, which is 0 if the view has not been laid out yet.
     */
    public CollapseAnimation(final View v, final int collapseHeight) {
        super();

        init(v, v.getHeight(), collapseHeight);
    }


    /**
     * Stores the distance to shrink, not the end height: from 300 to 100 it is 200, so at halfway
     * the height is 300 - 100 = 200.
     */
    private void init(View v, int origHeight, int newHeight) {
        mView = v;
        mStartHeight = origHeight;
        mCollapseHeight = origHeight - newHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View v = mView;
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = mStartHeight - (int) (mCollapseHeight * interpolatedTime);

        v.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
