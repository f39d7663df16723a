/*
 * Drawer layout whose touch handling logs and absorbs any exception and then returns false, as if
 * the event went unhandled. It also lets the drawer see multi-touch gestures after a child has
 * asked not to be intercepted.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer layout that swallows exceptions thrown while handling touch events,
 * e.g. during multi-touch gestures.
 */
public class HackyDrawerLayout extends DrawerLayout {

    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // With several pointers down and interception disallowed, interception is re-enabled
            // just for this dispatch, then the child's request is restored.
            if (event.getPointerCount() > 1 && disallowIntercept) {
                requestDisallowInterceptTouchEvent(false);
                boolean handled = super.dispatchTouchEvent(event);
                requestDisallowInterceptTouchEvent(true);
                return handled;
            } else {
                return super.dispatchTouchEvent(event);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * Mirrors the last value passed to requestDisallowInterceptTouchEvent.
     */
    private boolean disallowIntercept = false;

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        disallowIntercept = b;
        super.requestDisallowInterceptTouchEvent(b);
    }
}
