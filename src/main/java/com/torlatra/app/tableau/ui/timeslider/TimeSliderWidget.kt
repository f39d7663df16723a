/*
 * Combines a clock button, a time list and an indicator into a slider for picking a time on a
 * given date. Tapping the clock toggles the list. When the list shows, this widget stretches to
 * full height. When it hides, the widget shrinks back to wrap content and the indicator resets.
 * Picking an item moves the clock and the indicator, then reports the time to the host. Hosts
 * register show, hide and time callbacks, which do nothing until they are set.
 */
package com.torlatra.app.tableau.ui.timeslider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TimeSliderBinding
import java.time.LocalDate
import java.time.LocalTime

class TimeSliderWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding =
        TimeSliderBinding.inflate(LayoutInflater.from(getContext()), this)

    /**
     * The defaults are no-ops, so events that arrive before the host registers are dropped. Each
     * setter replaces its callback rather than adding one.
     */
    private var timeChangedCallback: (LocalTime) -> Unit = ::ignoreTime
    private var showCallback: () -> Unit = { /* Nothing to do */ }
    private var hideCallback: () -> Unit = { /* Nothing to do */ }

    init {
        binding.clock.setOnTouchListener(::onClockTouch)
        binding.list.setOnItemSelected(::onTimeSelected)
        binding.list.setOnHide(::onHidden)
        binding.list.setOnShow(::onShown)

        // A press that reaches the widget itself, without a child consuming it, hides the list and
        // resets the indicator.
        this.setOnTouchListener(::onWidgetTouch)
    }

    private fun onWidgetTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            binding.list.hide()
            binding.indicator.reset()
        }

        // Passing the event on to onTouchEvent keeps the view's normal touch handling after the
        // listener runs.
        return view.onTouchEvent(motionEvent)
    }

    private fun onClockTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            // The toggle is decided from the list's visibility at ACTION_DOWN. Returning true
            // consumes the whole gesture.
            if (binding.list.visibility == VISIBLE) {
                binding.list.hide()
            } else {
                binding.list.show()
            }
        }
        return true
    }

    /**
     * Requires the parent to be a ConstraintLayout, since any other parent's layout params fail
     * the cast here and in onHidden.
     */
    private fun onShown() {
        (layoutParams as ConstraintLayout.LayoutParams).height = LayoutParams.MATCH_PARENT
        // Without requestLayout, the new height would not be applied until some other layout pass.
        requestLayout()
        showCallback()
    }

    private fun onHidden() {
        binding.indicator.reset()
        (layoutParams as ConstraintLayout.LayoutParams).height = LayoutParams.WRAP_CONTENT
        requestLayout()
        hideCallback()
    }

    private fun ignoreTime(time: LocalTime) = Unit

    private fun onTimeSelected(view: View, time: LocalTime) {
        binding.clock.setTime(time)
        binding.indicator.setTime(time)
        binding.indicator.updatePosition(view)
        timeChangedCallback(time)
    }

    fun setOnShow(onShow: () -> Unit) {
        this.showCallback = onShow
    }

    fun setOnHide(onHide: () -> Unit) {
        this.hideCallback = onHide
    }

    fun setOnTimeChanged(onTimeChanged: (LocalTime) -> Unit) {
        this.timeChangedCallback = onTimeChanged
    }

    fun setTime(time: LocalTime) {
        // Drops minutes and seconds, so 14:45 becomes 14:00 before it reaches the clock and the
        // list.
        val standardTime = LocalTime.of(time.hour, 0)
        binding.clock.setTime(standardTime)
        // Unlike onTimeSelected, this neither moves the indicator nor calls timeChangedCallback.
        binding.list.setTime(standardTime)
    }

    fun setDate(date: LocalDate) {
        binding.list.setDate(date)
    }
}
