/*
 * ViewPager whose paging starts enabled and can be switched off, with one flag gating touch
 * interception, touch handling and the child-scroll check.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torlatra.app.TvLogger;

public class ViewPagerWithPagingControl extends ViewPager {

    private boolean pagingEnabled;

    public ViewPagerWithPagingControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagingEnabled = true;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // With paging off, reports that no child can scroll, without asking super.
        return pagingEnabled && super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return pagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Logs the exception message as a warning and treats the event as not intercepted;
            // onTouchEvent below swallows the same exception without logging.
            TvLogger.logWarning(ViewPagerWithPagingControl.class.getSimpleName(), e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return pagingEnabled && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

}
