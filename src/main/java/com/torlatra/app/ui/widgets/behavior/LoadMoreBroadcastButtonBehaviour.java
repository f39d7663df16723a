/*
 * Slides a load-more container vertically between minus its layout height, where it is hidden, and
 * 0, where it is shown, keeping a broadcast background view one layout height below it. Both views
 * are looked up under the container MainActivityScrollBehavior returns for the load-old-button
 * tag. Scrolling down moves them, scrolling up only once the list shows its first item; flings
 * animate the container to one end. mFlingAnimator holds the running fling animation, which any
 * later scroll step cancels before moving the views.
 */
package com.torlatra.app.ui.widgets.behavior;

import lists.ListState;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.Dimens;
import com.torlatra.app.ViewIds;
import com.torlatra.app.StringIds;

public class LoadMoreBroadcastButtonBehaviour extends CoordinatorLayout.Behavior {

    /**
     * Pixel bounds and height set by init; with the no-arg constructor they stay 0, so the clamp
     * holds y at 0.
     */
    private int mLoadOldLayoutEndPos;
    private int mLoadOldLayoutStartPos;
    private int mLoadOldLayoutHeight;
    /**
     * Current fling animation, null when none; replaced by each consumed fling and cleared by
     * stopOngoingAnimations.
     */
    private ValueAnimator mFlingAnimator;

    public LoadMoreBroadcastButtonBehaviour() {
    }

    public LoadMoreBroadcastButtonBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreBroadcastButtonBehaviour(Context context) {
        init(context);
    }

    private void init(Context context) {
        mLoadOldLayoutHeight = context.getResources().getDimensionPixelSize(Dimens.load_old_layout_height);
        // The hidden position is minus the height, so the container sits just above its shown spot
        // at 0; e.g. a 120 px height gives the range [-120, 0].
        mLoadOldLayoutStartPos = mLoadOldLayoutHeight * -1;
        mLoadOldLayoutEndPos = 0;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        View scrollingContainer = MainActivityScrollBehavior.getScrollableContainer(child, MainActivityScrollBehavior.BROADCAST_LOAD_OLD_BUTTON_BEHAVIOR_TAG);
        if (scrollingContainer != null) {
            View loadMoreContainer = scrollingContainer.findViewById(ViewIds.load_more_container);
            View broadcastBackground = scrollingContainer.findViewWithTag(coordinatorLayout.getContext().getString(StringIds.tag_broadcast_background));

            if (loadMoreContainer != null && broadcastBackground != null) {
                float yDelta = dyConsumed;
                // Any unconsumed distance takes priority over the consumed one; e.g. dyConsumed 0
                // and dyUnconsumed -30 give yDelta -30, which counts as scrolling up.
                if (Math.abs(dyUnconsumed) > 0) {
                    yDelta = dyUnconsumed;
                }

                // Equivalent to not scrolling up or being at the top: downward deltas always move
                // the views, upward ones only when the RecyclerView shows item 0. A running fling
                // is cancelled first so it cannot overwrite this position.
                if (!isScrollingUp(yDelta) || (isScrollingUp(yDelta) && isLocatedAtTop(target))) {
                    stopOngoingAnimations();
                    // E.g. height 120, y -120, yDelta -50: newY is -70, within bounds, and the
                    // background lands at 120 - 70 = 50, directly under the container.
                    float newY = getNewYWithinBounds(loadMoreContainer.getY() - yDelta);
                    broadcastBackground.setY(mLoadOldLayoutHeight + newY);
                    loadMoreContainer.setY(newY);
                }
            }
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    private void stopOngoingAnimations() {
        if (mFlingAnimator != null) {
            mFlingAnimator.cancel();
            mFlingAnimator = null;
        }
    }

    private float getNewYWithinBounds(float y) {
        // Clamps y to [start, end], that is [-height, 0].
        return Math.min(mLoadOldLayoutEndPos, Math.max(mLoadOldLayoutStartPos, y));
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        boolean consume = false;
        View scrollingContainer = MainActivityScrollBehavior.getScrollableContainer(child, MainActivityScrollBehavior.BROADCAST_LOAD_OLD_BUTTON_BEHAVIOR_TAG);

        if (scrollingContainer != null) {
            final View loadMoreContainer = scrollingContainer.findViewById(ViewIds.load_more_container);

            if (loadMoreContainer != null) {
                // Negative velocity at the top animates to 0, showing the container; any
                // non-negative velocity animates to the hidden start position.
                if (isScrollingUp(velocityY) && isLocatedAtTop(target)) {
                    stopOngoingAnimations();
                    mFlingAnimator = ValueAnimator.ofFloat(loadMoreContainer.getY(), 0);

                } else if (!isScrollingUp(velocityY)) {
                    stopOngoingAnimations();
                    mFlingAnimator = ValueAnimator.ofFloat(loadMoreContainer.getY(), mLoadOldLayoutStartPos);
                } else {
                    // An upward fling away from the top is not consumed and leaves any running
                    // animation going.
                    return consume;
                }

                // mFlingAnimator is a fresh animator created by one of the branches above, so an
                // earlier fling's animator is never restarted here.
                if (mFlingAnimator != null) {
                    mFlingAnimator.setDuration(200);
                    // Only the load-more container moves during the 200 ms fling; the background
                    // keeps its last scrolled position.
                    mFlingAnimator.addUpdateListener(animation -> loadMoreContainer.setY((float) animation.getAnimatedValue()));
                    mFlingAnimator.start();
                    consume = true;
                }
            }

        }
        return consume;
    }

    private boolean isScrollingUp(final float dyUnconsumed) {
        // Negative means upward; used for both scroll deltas and fling velocities.
        return dyUnconsumed < 0;
    }

    /**
     * Only a RecyclerView target can count as being at the top, and its layout manager must
     * implement ListState or the cast throws.
     */
    private boolean isLocatedAtTop(final View dependency) {
        boolean ret = false;
        if (dependency instanceof RecyclerView) {
            RecyclerView rec = (RecyclerView) dependency;
            ret = ((ListState) rec.getLayoutManager()).findFirstVisibleItemPosition() == 0;
        }
        return ret;
    }

}
