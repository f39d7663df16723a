/*
 * Moves a scroll container up and back with nested scrolls and flings, but only while a view
 * tagged as the returning bar inside it is visible. Each scroll step shifts the container's
 * translationY by the consumed distance, clamped between zero and minus the bar's height plus its
 * vertical margins, and copies that value into the container's bottom margin. A fling animates
 * both values to one of those two ends. The container is looked up again through
 * MainActivityScrollBehavior for the fragment-top-bar tag on every callback.
 */
package com.torlatra.app.ui.widgets.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torlatra.app.StringIds;

/**
 * Specific behaviour for handling slide up animation when scrolling up on a view containing view
 * with tag {@link StringIds#tag_returning_bar} e.g. Broadcast bar
 */
public class FragmentTopBarBehavior extends CoordinatorLayout.Behavior {
    /**
     * Duration of value animator in slide animation
     */
    private static final int ANIMATION_DURATION = 350;

    public FragmentTopBarBehavior() {
    }

    FragmentTopBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts every nested scroll on any axis, so the scroll and fling callbacks below are
     * delivered.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        return true;
    }

    /**
     * Returns the most negative allowed translation; e.g. bar height 40, top margin 4, bottom
     * margin 6 gives -50. Callers check isReturningBarVisible first, so the bar is non-null here.
     */
    private int getMinY(View view) {
        View broadcastBackground = getReturningBar(view);
        int minTranslation = broadcastBackground.getHeight();
        int bottomMargin = 0;
        int topMargin = 0;
        // Margins count only when the bar's layout params carry them, otherwise both stay 0.
        if(broadcastBackground.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            bottomMargin = ((ViewGroup.MarginLayoutParams) broadcastBackground.getLayoutParams()).bottomMargin;
            topMargin = ((ViewGroup.MarginLayoutParams) broadcastBackground.getLayoutParams()).topMargin;
        }
        return -(minTranslation + topMargin + bottomMargin);
    }

    private View getReturningBar(View view) {
        return view.findViewWithTag(view.getResources().getString(StringIds.tag_returning_bar));
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        View scrollingContainer = MainActivityScrollBehavior.getScrollableContainer(child, MainActivityScrollBehavior.FRAGMENT_TOP_BAR_BEHAVIOR_TAG);
        if (scrollingContainer != null && isReturningBarVisible(scrollingContainer)) {
            int minTranslation = getMinY(scrollingContainer);
            // Positive dyConsumed moves the container up, clamped to [minTranslation, 0]; e.g.
            // minTranslation -50, translation -40, dyConsumed 20 gives max(-60, -50) = -50, so the
            // bar stops fully hidden.
            float newPos = Math.min(0, Math.max(scrollingContainer.getTranslationY() - dyConsumed, minTranslation));
            scrollingContainer.setTranslationY(newPos);
            // The bottom margin is kept equal to the translation, here and in every animation
            // frame.
            updateContainerMargin(scrollingContainer, newPos);
        }

        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        View scrollingContainer = MainActivityScrollBehavior.getScrollableContainer(child, MainActivityScrollBehavior.FRAGMENT_TOP_BAR_BEHAVIOR_TAG);

        if (scrollingContainer != null && isReturningBarVisible(scrollingContainer)) {
            int minTranslation = getMinY(scrollingContainer);
            // Positive velocity settles at the hidden end, any other velocity at 0 where the bar
            // is fully shown; the return value still comes from super.
            if (velocityY > 0) {
                updateContainerMarginWithAnimation(scrollingContainer, minTranslation);
            } else {
                updateContainerMarginWithAnimation(scrollingContainer, 0);
            }
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    private boolean isReturningBarVisible(View view) {
        View returningBar = getReturningBar(view);
        return returningBar != null && returningBar.getVisibility() == View.VISIBLE;
    }

    /**
     * The container's layout params must be FrameLayout.LayoutParams or the cast throws; the float
     * is truncated to whole pixels.
     */
    private static void updateContainerMargin(View container, float margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.bottomMargin = (int) margin;
        container.setLayoutParams(layoutParams);
    }

    /**
     * Animates from the current translation to newMargin over 350 ms with an overshoot, so the
     * value briefly passes the target before settling.
     */
    public static void updateContainerMarginWithAnimation(View targetView, float newMargin) {
        ValueAnimator animator = ValueAnimator.ofFloat((targetView.getTranslationY()), newMargin);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            updateContainerMargin(targetView, value);
            targetView.setTranslationY(value);
        });

        animator.start();
    }
}
