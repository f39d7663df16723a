/*
 * Shows one hour in the clock's own format and marks the chosen hour in two ways: through the
 * view's selected state, which state-based drawables can react to, and through a bold typeface.
 */
package com.torlatra.app.tableau.ui.timeslider.slider

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torlatra.app.tableau.ui.timeslider.clock.TimeSliderClockView
import java.time.LocalTime

/**
 * One hour row of the time slider's list.
 */
class TimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setTime(time: LocalTime, selected: Boolean) {
        text = TimeSliderClockView.formatTime(time)
        isSelected = selected
        // A null base typeface means the default family in the given style, so a recycled row that
        // is not selected goes back to normal weight.
        setTypeface(null, if (selected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
    }
}
