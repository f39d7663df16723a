/*
 * Shows one channel broadcast as a horizontal row with its start clock time, title, flag icons and
 * an optional IMDb rating. bindBroadcast fills every view from a UiChannelBroadcastV2. The icon
 * flags come straight from the model's booleans. The title font and the muted or normal colour set
 * are worked out by comparing the broadcast's epoch-second start and end with the current clock.
 * Because that comparison happens only at bind time, a row changes to its live or ended look only
 * when bindBroadcast runs again. Clicks are passed on to the broadcast's own onClick.
 */
package com.torlatra.app.tableau.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.extensions.setEndDrawableRes
import app.ui.binding.ShapeableImageBinding
import app.ui.mapping.UiChannelBroadcastV2
import app.util2.DateUtils
import com.torlatra.app.ColorIds
import com.torlatra.app.DrawableIds
import java.time.Instant

class BroadcastItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ShapeableImageBinding

    init {
        binding = ShapeableImageBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Strictly after the end: with endTimestamp 2000, a current second of 2000 is not ended and
     * 2001 is.
     */
    private fun isEnded(endTimestamp: Long): Boolean {
        val now = Instant.now().epochSecond
        return now > endTimestamp
    }

    /**
     * Inclusive at both ends: with start 1000 and end 2000, a current second of 1000 or 2000 is
     * live and 2001 is not.
     */
    private fun isLive(startTimestamp: Long, endTimestamp: Long): Boolean {
        val now = Instant.now().epochSecond
        return startTimestamp <= now && now <= endTimestamp
    }

    fun bindBroadcast(broadcast: UiChannelBroadcastV2) {
        // startTime is in epoch seconds and is passed to formatClockTime as milliseconds, so 1000
        // s becomes 1000000 ms.
        val og = DateUtils.formatClockTime(Instant.ofEpochSecond(broadcast.startTime).toEpochMilli())

        binding.captionText.text = og
        binding.captionText.textSize = 14F

        // Each flag sets both VISIBLE and GONE, so binding again on the same view never leaves an
        // earlier broadcast's icon showing.
        binding.imageOne.visibility = if (broadcast.isLive) VISIBLE else GONE
        binding.imageThree.visibility = if (broadcast.isRerun) VISIBLE else GONE

        binding.subtitleText.text = broadcast.title
        binding.subtitleText.textSize = 15F

        binding.imageTwo.visibility = if (broadcast.isMovie) VISIBLE else GONE
        binding.avatarImage.visibility = if (broadcast.isProgramFavorite) VISIBLE else GONE


        val imdbRating = broadcast.imdb?.rating

        // A missing rating and a rating of 0 or below both hide the IMDb text. A rating of 7.5F
        // shows as "7.5".
        if (imdbRating != null && imdbRating > 0.0F) {
            binding.broadcastImdbTv.text = imdbRating.toString()
            binding.broadcastImdbTv.visibility = VISIBLE
        } else {
            binding.broadcastImdbTv.visibility = GONE
        }

        // The font is chosen from the timestamps and the current clock, not from the isLive flag
        // that drives imageOne.
        if (isLive(broadcast.startTime, broadcast.endTime)) {
            binding.subtitleText.setFontFromAsset("fonts/Apercu-Medium.otf")
        } else {
            binding.subtitleText.setFontFromAsset("fonts/Apercu-Regular.otf")
        }

        // Both branches set the same set of text colours and icons, so a rebind fully replaces the
        // previous look.
        if (isEnded(broadcast.endTime)) {
            binding.captionText.setTextColor(ContextCompat.getColor(context, ColorIds.textMuted))
            binding.subtitleText.setTextColor(ContextCompat.getColor(context, ColorIds.textMuted))
            binding.imageOne.setImageResource(DrawableIds.liveIconMuted)
            binding.imageTwo.setImageResource(DrawableIds.playIconMuted)
            binding.avatarImage.setImageResource(DrawableIds.movieIconMuted)
            binding.broadcastImdbTv.setEndDrawableRes(DrawableIds.imdbIconMuted)
            binding.broadcastImdbTv.setTextColor(ContextCompat.getColor(context, ColorIds.textMuted))
        } else {
            binding.captionText.setTextColor(ContextCompat.getColor(context, ColorIds.textPrimary))
            binding.subtitleText.setTextColor(ContextCompat.getColor(context, ColorIds.textPrimary))
            binding.imageOne.setImageResource(DrawableIds.liveIcon)
            binding.imageTwo.setImageResource(DrawableIds.playIcon)
            binding.avatarImage.setImageResource(DrawableIds.movieIcon)
            binding.broadcastImdbTv.setEndDrawableRes(DrawableIds.imdbIcon)
            // The rating text uses imdbText here rather than textPrimary.
            binding.broadcastImdbTv.setTextColor(ContextCompat.getColor(context, ColorIds.imdbText))
        }

        // The listener is replaced on every bind and captures this broadcast, so a click reaches
        // the most recently bound one.
        setOnClickListener { v -> onBroadcastClick(broadcast, v) }
    }

    private fun onBroadcastClick(broadcast: UiChannelBroadcastV2, v: View) {
        broadcast.onClick()
    }

}
