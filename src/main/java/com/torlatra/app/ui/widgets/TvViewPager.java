/*
 * ViewPager whose swipe paging can be turned off; paging stays on until setPagingEnabled(false) is
 * called, and the flag gates both interception and touch handling.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class TvViewPager extends ViewPager {
    private boolean pagingDisabled;

    public TvViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With paging off, super never sees the event and it is reported unhandled; an
            // IllegalArgumentException from super is also reported as unhandled.
            return !pagingDisabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return !pagingDisabled && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        pagingDisabled = !enabled;
    }

}
