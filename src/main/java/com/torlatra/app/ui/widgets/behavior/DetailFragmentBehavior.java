/*
 * Extends the app-bar scrolling behavior so that, when the child view can no longer scroll down
 * during a nested scroll or fling, it looks up a DetailsBottomTabLayout inside that child and
 * calls onCoordinatorLayoutReachedBottom on it. A flag limits this to one call per nested-scroll
 * gesture, and onStopNestedScroll clears it so the next gesture can fire again.
 */
package com.torlatra.app.ui.widgets.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torlatra.app.R;
import com.torlatra.app.ui.widgets.DetailsBottomTabLayout;

/**
 * Behavior that notifies the DetailsBottomTabLayout once the scrolling view can no longer scroll down.
 */
public class DetailFragmentBehavior extends AppBarLayout.ScrollingViewBehavior{

    /**
     * Positive direction for View.canScrollVertically, which asks whether the content can still
     * move downward.
     */
    public static final int SCROLL_DOWN = 1;

    /**
     * Set when the bottom callback fires and reset in onStopNestedScroll, so each gesture triggers
     * at most once.
     */
    private boolean mHaveTriggered;

    public DetailFragmentBehavior() {
    }

    /**
     * Constructor used when the behavior is declared in layout XML and created by
     * CoordinatorLayout.
     */
    public DetailFragmentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Accepts nested scrolls on any axis so the scroll and fling callbacks below are
        // delivered.
        return true;
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        checkScrollLengthAndCallListener(child);
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        checkScrollLengthAndCallListener(child);
    }

    private void checkScrollLengthAndCallListener(View child) {
        // The flag is set only after a matching tab layout is found, so a child without one keeps
        // being checked on every event.
        if (!child.canScrollVertically(SCROLL_DOWN) && !mHaveTriggered) {
            View detailsBottomTabLayout = child.findViewById(R.id.details_bottom_tab_layout);
            if (detailsBottomTabLayout != null && detailsBottomTabLayout instanceof DetailsBottomTabLayout) {
                mHaveTriggered = true;
                ((DetailsBottomTabLayout) detailsBottomTabLayout).onCoordinatorLayoutReachedBottom();
            }
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, int type) {
        mHaveTriggered = false;
    }

    public interface DetailBehaviorScrollListener {
        void onCoordinatorLayoutReachedBottom();
    }
}
