/*
 * Lets a CoordinatorLayout sit inside another nested-scrolling parent. It keeps its role as parent
 * for scrolling descendants and also acts as a nested-scrolling child, forwarding each scroll,
 * fling, start and stop it receives to its own ancestor through childScrollHelper. The onNested*
 * parent callbacks join the two roles by deciding, per event, whether the ancestor or
 * CoordinatorLayout's own handling goes first. Typed and legacy overloads are wired the same way,
 * with the legacy ones meaning touch scrolling.
 */
package com.torlatra.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper

class NestedScrollCoordinatorLayout(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout(context, attrs), NestedScrollingChild2 {

    /**
     * Holds the link to the nearest ancestor that accepted a nested scroll. Every child-side
     * method reads or updates it, so it must be built before init calls the overridden setter.
     */
    private val childScrollHelper = NestedScrollingChildHelper(this)

    init {
        // Goes through the overridden setter into childScrollHelper; without it, dispatch calls
        // return false and nothing is forwarded upward.
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ) = childScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ) = childScrollHelper.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type
    )

    override fun startNestedScroll(axes: Int, type: Int) =
        childScrollHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll(type: Int) = childScrollHelper.stopNestedScroll(type)

    override fun hasNestedScrollingParent(type: Int) = childScrollHelper.hasNestedScrollingParent(type)

    // region [[ NestedScrollingChild2 ]]

    // [[ NestedScrollingChild ]] ---------------------------------------------

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) =
        childScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) =
        childScrollHelper.dispatchNestedPreFling(velocityX, velocityY)

    /**
     * The legacy overload passes type 0, the touch type, so untyped callers join the same
     * touch-scroll session as typed ones.
     */
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ) = childScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ) = childScrollHelper.dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow
    )

    override fun hasNestedScrollingParent() = childScrollHelper.hasNestedScrollingParent()

    override fun isNestedScrollingEnabled() = childScrollHelper.isNestedScrollingEnabled()

    // [[ NestedScrollingParent ]] --------------------------------------------

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // Behaviours see the fling first. The ancestor is then always asked too, because its call
        // sits on the left of the ||, and the fling counts as consumed if either side took it.
        val propagateFling = super.onNestedFling(target, velocityX, velocityY, consumed)
        return dispatchNestedFling(velocityX, velocityY, consumed) || propagateFling
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val propagateFling = super.onNestedPreFling(target, velocityX, velocityY)
        return dispatchNestedPreFling(velocityX, velocityY) || propagateFling
    }

    /**
     * The ancestor gets first pick and writes what it used into consumed, and behaviours get the
     * pre-scroll only if it took no vertical distance. For example, with dy 30 and the ancestor
     * taking 10, consumed[1] is 10 and the behaviours see nothing this step.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        dispatchNestedPreScroll(dx, dy, consumed, null, type)
        if (consumed[1] == 0) {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // Here the order is reversed: behaviours scroll first, then the ancestor gets the same
        // consumed and unconsumed values this method was given.
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type
        )
    }

    /**
     * The ancestor scroll starts even if no behaviour accepted, and the nested scroll goes on if
     * either side accepted.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val startScroll = super.onStartNestedScroll(child, target, axes, type)
        return startNestedScroll(axes, type) || startScroll
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    /**
     * The flag is stored only in the helper, which isNestedScrollingEnabled reads back.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childScrollHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int) = childScrollHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = childScrollHelper.stopNestedScroll()

    /**
     * Same ancestor-first rule as the typed onNestedPreScroll, for touch scrolling.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        dispatchNestedPreScroll(dx, dy, consumed, null)
        if (consumed[1] == 0) {
            super.onNestedPreScroll(target, dx, dy, consumed, 0)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        val startScroll = super.onStartNestedScroll(child, target, nestedScrollAxes)
        return startNestedScroll(nestedScrollAxes) || startScroll
    }

    override fun onStopNestedScroll(target: View) {
        super.onStopNestedScroll(target)
        stopNestedScroll()
    }

    // endregion
}
