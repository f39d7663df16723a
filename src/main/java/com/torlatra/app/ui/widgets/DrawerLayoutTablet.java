/*
 * A drawer layout that finds its side view after inflation and lets touches on that open side view
 * through instead of intercepting them.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import util.ScreenUtils;

public class DrawerLayoutTablet extends HackyDrawerLayout {

    private View sideView;

    public DrawerLayoutTablet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // With three children the third is the side view, otherwise the second; at least two
        // children are expected.
        if (getChildCount() == 3) {
            sideView = getChildAt(2);
        } else {
            sideView = getChildAt(1);
        }
    }

    // Touches inside the open side view are passed through instead of being intercepted.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Example: open side view 300 px wide, touch at x 120 gives false without asking super,
        // while x 450 is left to super.
        return (!isDrawerOpen(sideView) || !(ev.getX() < ScreenUtils.getViewWidth(sideView))) && super.onInterceptTouchEvent(ev);
    }
}
