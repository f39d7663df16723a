/*
 * Makes a WebView act as a nested-scrolling child for vertical touch drags, so a parent can take
 * part of each drag before and after the page scrolls. onTouchEvent drives the session: a down
 * starts it; each move offers the delta to the parent, lets the WebView scroll and hands the
 * leftover up; an up or cancel ends it. An optional listener is told on each down and on each
 * over-scroll callback.
 */
package com.torlatra.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChildHelper
import app.ui.webview.WebViewFragment.OnWebViewOverScrollListener

/** Nested scrolling-aware [WebView]. */
class TvWebView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) :
    WebView(context, set, defStyleAttr) {

    private val childScrollHelper = NestedScrollingChildHelper(this)
    /**
     * Last touch Y in this view's coordinates, shifted by how far the parent moved the view, so
     * the next move's delta ignores that movement.
     */
    private var lastTouchY = 0
    /**
     * Window shift reported by the last dispatch; index 1 is vertical.
     */
    private val scrollOffset = IntArray(2)
    /**
     * Distance the parent took in the last pre-scroll; index 1 is vertical.
     */
    private val scrollConsumed = IntArray(2)
    private var overScrollListener: OnWebViewOverScrollListener? = null

    init {
        // Turns on forwarding in childScrollHelper; until then every dispatch returns false.
        isNestedScrollingEnabled = true
    }

    // [[ NestedScrollingChild ]] ---------------------------------------------

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) =
        childScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) =
        childScrollHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ) = childScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ) = childScrollHelper.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow
    )

    override fun hasNestedScrollingParent() = childScrollHelper.hasNestedScrollingParent()

    override fun isNestedScrollingEnabled() = childScrollHelper.isNestedScrollingEnabled()

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childScrollHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int) = childScrollHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = childScrollHelper.stopNestedScroll()

    /**
     * Calls onBottomOverScroll on every over-scroll callback, before the WebView's own handling,
     * whatever the clamp flags.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        overScrollListener?.onBottomOverScroll()
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The copy is what gets adjusted and passed to the WebView, while ev keeps the raw
        // coordinates used for the touch-Y bookkeeping.
        val eventCopy = MotionEvent.obtain(ev)

        return when (eventCopy.action) {
            MotionEvent.ACTION_DOWN -> {
                // Every new touch first reports onTopOverScroll to the listener.
                overScrollListener?.onTopOverScroll()
                val bubbleUp = super.onTouchEvent(eventCopy)

                lastTouchY = ev.y.toInt()
                startNestedScroll(SCROLL_AXIS_VERTICAL)

                bubbleUp
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val bubbleUp = super.onTouchEvent(eventCopy)

                stopNestedScroll()

                bubbleUp
            }

            MotionEvent.ACTION_MOVE -> {
                // dY is positive when the finger moves up. Example: lastTouchY 500 and y 470 give
                // dY 30. If the parent pre-consumes 10, dY becomes 20, and if the WebView then
                // scrolls 15, the remaining 5 go up as unconsumed. If neither dispatch moves the
                // view, lastTouchY becomes 470.
                var dY = lastTouchY - ev.y.toInt()
                var offsetY = 0

                // Let the nested scrolling parent consume part of the scroll first
                if (dispatchNestedPreScroll(0, dY, scrollConsumed, scrollOffset)) {
                    dY -= scrollConsumed[1]
                    offsetY = scrollOffset[1]

                    // Compensate the event for the view's movement in the window
                    eventCopy.offsetLocation(0f, -offsetY.toFloat())
                }

                val oldScrollY = scrollY
                val bubbleUp = super.onTouchEvent(eventCopy)
                // What the WebView actually scrolled, taken from scrollY before and after it
                // handles the event.
                val scrolledDeltaY = scrollY - oldScrollY

                // The vertical distance the WebView did not scroll itself is offered as
                // unconsumed scroll after the WebView handles the event.
                if (dispatchNestedScroll(0, scrolledDeltaY, 0, dY - scrolledDeltaY, scrollOffset)) {
                    // Adds the post-scroll window shift to the pre-scroll one, so lastTouchY
                    // discounts both.
                    offsetY += scrollOffset[1]
                    eventCopy.offsetLocation(0f, scrollOffset[1].toFloat())
                }

                // Save touch position for next event
                lastTouchY = ev.y.toInt() - offsetY

                bubbleUp
            }

            else -> super.onTouchEvent(eventCopy)
        }
    }

    fun setOnWebViewOverScrollListener(overScrollListener: OnWebViewOverScrollListener?) {
        this.overScrollListener = overScrollListener
    }
}
