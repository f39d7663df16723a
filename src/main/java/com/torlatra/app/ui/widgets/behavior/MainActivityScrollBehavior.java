package com.torlatra.app.ui.widgets.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.torlatra.app.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Behaviour for handling scrolling on activity layout which contains
 * {@link androidx.viewpager.widget.ViewPager} and multiple fragments.
 * Scroll behaviour with different implementations is handled depending on current activity -
 * fragment combination.
 * <p/>
 * This implementation extracts respective scroll behaviour via call to {@link ScrollContainerPagerAdapter#getFragment(int)}
 * As of current, two behaviours exists:
 * <ul>
 *     <li>{@link #BROADCAST_LOAD_OLD_BUTTON_BEHAVIOR_TAG}</li>
 *     <li>{@link #FRAGMENT_TOP_BAR_BEHAVIOR_TAG}</li>
 * </ul>
 */
public class MainActivityScrollBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Tag for child view of {@link ScrollContainer} to which scrolling should be added
     * for {@link LoadMoreBroadcastButtonBehaviour} e.g. contains ListFragment and "Load more broadcast" button
     * Can be for example {@link android.widget.FrameLayout}
     */
    public static final int BROADCAST_LOAD_OLD_BUTTON_BEHAVIOR_TAG = 1;
    /**
     * Tag for child view of {@link ScrollContainer} to which scroll behaviour should be added
     * for {@link FragmentTopBarBehavior}, e.g. contains a collapseable container like broadcast bar
     * Can be for example {@link android.widget.FrameLayout}
     */

    public static final int FRAGMENT_TOP_BAR_BEHAVIOR_TAG = 2;

    /**
     * Not read anywhere in this class.
     */
    private static final String TAG = "MainActivityScrollBehavior";

    private CoordinatorLayout.Behavior broadcastBehavior;
    private CoordinatorLayout.Behavior fragmentTopBarBehavior;

    private final List<CoordinatorLayout.Behavior> mBehavior = new ArrayList<>();

    /**
     * Interface for activities ViewPagers adapter, that switches on which fragment scrolling is applied
     */
    public interface ScrollContainerPagerAdapter {
        /**
         * @param position position of the current view in ViewPager
         * @return Fragment which implements {@link ScrollContainer} and scrolling is applied on
         *           the container returned by {@link ScrollContainer#getScrollContainer(int)}
         */
        Fragment getFragment(int position);
    }

    /**
     * Interface for fragments which acts as a container which the scrolling is applied on for
     * fragment/tag combination
     */
    public interface ScrollContainer {
        /**
         * @param tag from fragments layout viewgroup that scroll behaviour is applied and should
         *            be used
         * @return layout container on which the scroll behaviour is applied
         */
        View getScrollContainer(int tag);
    }

    /**
     * Resolves the view a sub-behavior should move: the tagged view must be a ViewPager whose
     * adapter is a ScrollContainerPagerAdapter and whose current fragment is a ScrollContainer;
     * otherwise returns null.
     */
    static View getScrollableContainer(View context, int expectedBehaviorTag) {
        View containerView = findViewWithTag(context, expectedBehaviorTag);
        if (containerView != null && containerView instanceof ViewPager) {
            ViewPager pager = ((ViewPager) containerView);
            Fragment fragment = null;
            if (pager.getAdapter() instanceof ScrollContainerPagerAdapter) {
                fragment = ((ScrollContainerPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
            }
            if (fragment != null && fragment instanceof ScrollContainer) {
                return ((ScrollContainer) fragment).getScrollContainer(expectedBehaviorTag);
            }
        }

        return null;
    }

    private static View findViewWithTag(View context, int expectedBehaviorTag) {
        // Any BehaviorTag equals any other, as equals compares only the fixed field behavior, so
        // this finds the first view tagged with a BehaviorTag whatever its flags.
        View containerView = context.findViewWithTag(new BehaviorTag());
        if (containerView != null &&
                (((BehaviorTag) containerView.getTag()).flags & expectedBehaviorTag) == expectedBehaviorTag) {
            return containerView;
        } else {
            return null;
        }
    }

    /**
     * With this constructor both sub-behaviors stay null, so onStartNestedScroll adds none and
     * the super behavior is used.
     */
    public MainActivityScrollBehavior() {
    }

    public MainActivityScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        fragmentTopBarBehavior = new FragmentTopBarBehavior(context, attrs);
        broadcastBehavior = new LoadMoreBroadcastButtonBehaviour(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] ret, int type) {
        if (mBehavior.size() > 0) {
            for (CoordinatorLayout.Behavior behavior : mBehavior) {
                behavior.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, ret, type);
            }
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, ret, type);
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        if (mBehavior.size() > 0) {
            for (CoordinatorLayout.Behavior behavior : mBehavior) {
                behavior.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
            }
        } else {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        // Only the result of the last sub-behavior in the list is returned; earlier results are
        // dropped.
        if (mBehavior.size() > 0) {
            boolean ret = false;
            for (CoordinatorLayout.Behavior behavior : mBehavior) {
                ret = behavior.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
            }
            return ret;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Sub-behaviors apply only to the main content and only to vertical scrolls.
        boolean isScrollable = child.getId() == ViewIds.main_content && nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;

        // Cleared on every start so a non-matching gesture falls back to the super behavior.
        mBehavior.clear();
        // The top bar behavior is added first, so it runs before the broadcast behavior in every
        // callback.
        if (isScrollable && fragmentTopBarBehavior != null && hasChildWithTag(child, FRAGMENT_TOP_BAR_BEHAVIOR_TAG)) {
            mBehavior.add(fragmentTopBarBehavior);
        }
        if (isScrollable && broadcastBehavior != null && hasChildWithTag(child, BROADCAST_LOAD_OLD_BUTTON_BEHAVIOR_TAG)) {
            mBehavior.add(broadcastBehavior);
        }

        if (mBehavior.size() > 0) {
            boolean ret = false;
            for (CoordinatorLayout.Behavior behavior : mBehavior) {
                // Every sub-behavior is asked even after one accepts, because the || keeps ret
                // from short-circuiting the call.
                ret = behavior.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type) || ret;
            }
            return ret;
        }

        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    /**
     * Finds whether given view has a childview with given tag
     *
     * @param parentView     possible parent to given tag
     * @param expectedTagBit childviews that should be checked
     * @return true if one of view hierarchy contains the tag
     */
    private boolean hasChildWithTag(View parentView, int expectedTagBit) {
        View behavior = findViewWithTag(parentView, expectedTagBit);
        return behavior != null;

    }

    /**
     * Tag object marking views for this behavior; flags holds the behavior tag bits, and equality
     * ignores flags so findViewWithTag can find it by type.
     */
    public static class BehaviorTag {
        private int behavior = 1;
        int flags;

        public BehaviorTag(int flags) {
            this.flags = flags;
        }

        BehaviorTag() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BehaviorTag matcher = (BehaviorTag) o;

            return behavior == matcher.behavior;

        }

        @Override
        public int hashCode() {
            return behavior;
        }
    }
}
