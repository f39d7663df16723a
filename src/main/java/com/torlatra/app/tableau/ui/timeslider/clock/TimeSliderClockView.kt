/*
 * A horizontal layout for the time slider's clock button that inflates its own children into
 * itself and shows a LocalTime as hours and minutes. Its formatter lives in the companion so that
 * the indicator label prints times the same way.
 */
package com.torlatra.app.tableau.ui.timeslider.clock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.torlatra.app.LayoutIds
import java.time.LocalTime

/**
 * The time slider's clock button: an icon and the hour that the guide shows.
 */
class TimeSliderClockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var time: TextView
    lateinit var clock: ImageView

    init {
        // Passing this as the root attaches the inflated children directly under this
        // LinearLayout.
        View.inflate(context, LayoutIds.timeSliderClock, this)
        ButterKnife.bind(this)
    }

    fun setTime(time: LocalTime) {
        this.time.text = formatTime(time)
    }

    companion object {
        /** An hour as the slider shows it, for example 14:00. */
        fun formatTime(time: LocalTime): String = String.format("%02d:%02d", time.hour, time.minute)
    }
}
