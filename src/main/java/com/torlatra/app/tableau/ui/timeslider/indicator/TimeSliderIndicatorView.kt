/*
 * A floating time label over the time slider's hour list. setTime shows a time formatted by
 * TimeSliderClockView.formatTime, updatePosition slides the label vertically to line up with a
 * given row, and reset hides the label and returns it to its resting offset. Init calls reset, so
 * the label starts hidden.
 */
package com.torlatra.app.tableau.ui.timeslider.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.torlatra.app.LayoutIds
import com.torlatra.app.tableau.ui.timeslider.clock.TimeSliderClockView
import java.time.LocalTime

/**
 * Label that follows the chosen row of the hour list; hidden until an hour is chosen.
 */
class TimeSliderIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var time: TextView

    init {
        View.inflate(context, LayoutIds.timeSliderIndicator, this)
        ButterKnife.bind(this)
        reset()
    }

    fun setTime(time: LocalTime) {
        this.time.text = TimeSliderClockView.formatTime(time)
        this.time.visibility = VISIBLE
    }

    /**
     * Moves the label level with the given row of the list.
     */
    fun updatePosition(row: View) {
        // Index 1 of each array holds the window y coordinate; a row at y 640 and this view at y
        // 400 give a translation of 240 px. Only the text moves, not this view.
        val rowLocation = IntArray(2)
        val ownLocation = IntArray(2)
        row.getLocationInWindow(rowLocation)
        getLocationInWindow(ownLocation)
        time.translationY = (rowLocation[1] - ownLocation[1]).toFloat()
    }

    fun reset() {
        // The translation is cleared so that the next shown label starts from its layout position.
        time.translationY = 0f
        time.visibility = GONE
    }
}
