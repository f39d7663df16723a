/*
 * A vertical chip that shows an event's status as a coloured background, a status icon, a status
 * text with its own colour, and an optional info icon. bindEvent maps the event's status to one
 * private visual setter and decides whether the chip is clickable. Each setter writes the
 * background, status icon, text and text colour, and sets the info icon's visibility, so a chip
 * rebound to another event carries no look over from the last one. Child views are looked up by id
 * on every call rather than held in fields.
 */
package com.oblera.pulse.unicorn.android.ui.custom.chip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.oblera.pulse.android.unicorn.domain.model.EventStatus
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent

import resources.ColorIds
import resources.DrawableIds
import resources.LayoutIds
import resources.StringIds
import resources.ViewIds

class ChipEventStatus @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initViews()
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToRoot true makes the layout's views children of this chip, which
        // the setters' findViewById lookups rely on.
        inflater.inflate(LayoutIds.chipEventStatus, this, true)
        orientation = VERTICAL
    }

    /**
     * Like the other failed states, this sets the status icon to the error icon.
     */
    private fun setFailedEventVisuals() {
        findViewById<ConstraintLayout>(ViewIds.statusContainer).setBackgroundResource(DrawableIds.failedStatusBackground)
        findViewById<ImageView>(ViewIds.statusIcon).setImageResource(DrawableIds.errorIcon)
        // Status text
        val statusTextView = findViewById<TextView>(ViewIds.statusText)
        statusTextView.setText(StringIds.statusFailed)
        statusTextView.setTextColor(ContextCompat.getColor(statusTextView.context, ColorIds.failedStatusText))

        // The info icon gets an image but stays hidden, and bindEvent sets no click listener for
        // this status, so a plain failure offers no details.
        val errorIconImageView = findViewById<ImageView>(ViewIds.statusInfoIcon)
        errorIconImageView.setImageResource(DrawableIds.errorIcon)
        errorIconImageView.visibility = View.GONE
    }

    /**
     * Shares the failed background, text and error icon with the plain failure, but shows the info
     * icon, matching the click listener bindEvent sets for this status.
     */
    private fun setFailedInvalidEventVisuals() {
        findViewById<ConstraintLayout>(ViewIds.statusContainer).setBackgroundResource(DrawableIds.failedStatusBackground)

        // Status text
        val statusTextView = findViewById<TextView>(ViewIds.statusText)
        statusTextView.setText(StringIds.statusFailed)
        statusTextView.setTextColor(ContextCompat.getColor(statusTextView.context, ColorIds.failedStatusText))

        // Error icon
        findViewById<ImageView>(ViewIds.statusIcon).setImageResource(DrawableIds.errorIcon)

        // Info icon
        val infoIconImageView = findViewById<ImageView>(ViewIds.statusInfoIcon)
        infoIconImageView.setImageResource(DrawableIds.infoIcon)
        infoIconImageView.visibility = View.VISIBLE
    }

    /**
     * Looks the same as the plain failure: failed background and text, error icon, and the info
     * icon hidden.
     */
    private fun setFailedValidEventVisuals() {
        findViewById<ConstraintLayout>(ViewIds.statusContainer).setBackgroundResource(DrawableIds.failedStatusBackground)
        findViewById<ImageView>(ViewIds.statusIcon).setImageResource(DrawableIds.errorIcon)
        // Status text
        val statusTextView = findViewById<TextView>(ViewIds.statusText)
        statusTextView.setText(StringIds.statusFailed)
        statusTextView.setTextColor(ContextCompat.getColor(statusTextView.context, ColorIds.failedStatusText))

        // Info icon
        val infoIconImageView = findViewById<ImageView>(ViewIds.statusInfoIcon)
        infoIconImageView.setImageResource(DrawableIds.errorIcon)
        infoIconImageView.visibility = View.GONE
    }

    /**
     * Uses its own background, text colour and icon, and shows the info icon because bindEvent
     * makes INVALID chips open details.
     */
    private fun setInvalidEventVisuals() {
        findViewById<ConstraintLayout>(ViewIds.statusContainer).setBackgroundResource(DrawableIds.invalidStatusBackground)
        // Status text
        val statusTextView = findViewById<TextView>(ViewIds.statusText)
        statusTextView.setText(StringIds.statusInvalid)
        statusTextView.setTextColor(ContextCompat.getColor(statusTextView.context, ColorIds.invalidStatusText))

        // Error icon
        findViewById<ImageView>(ViewIds.statusIcon).setImageResource(DrawableIds.invalidIcon)

        // Info icon
        val infoIconImageView = findViewById<ImageView>(ViewIds.statusInfoIcon)
        infoIconImageView.visibility = View.VISIBLE
        infoIconImageView.setImageResource(DrawableIds.infoIcon)
    }

    /**
     * Used for both SENT and VALID events; the info icon is only hidden here, and its image is
     * left as it was.
     */
    private fun setValidEventVisuals() {
        findViewById<ConstraintLayout>(ViewIds.statusContainer).setBackgroundResource(DrawableIds.validStatusBackground)
        // Status text
        val statusTextView = findViewById<TextView>(ViewIds.statusText)
        statusTextView.setText(StringIds.statusValid)
        statusTextView.setTextColor(ContextCompat.getColor(statusTextView.context, ColorIds.validStatusText))

        // Check icon
        findViewById<ImageView>(ViewIds.statusIcon).setImageResource(DrawableIds.checkIcon)

        // Info icon gone
        findViewById<ImageView>(ViewIds.statusInfoIcon).visibility = View.GONE
    }

    /**
     * Any click listener from an earlier binding is cleared; only FAILED_INVALID and INVALID
     * set a new one.
     */
    fun bindEvent(
        event: PulseEvent,
        displayDetails: () -> Unit
    ) {
        // Clearing first matters when the chip is rebound: without it, a chip last bound to an
        // INVALID event would still open details after being bound to a VALID one.
        setOnClickListener(null)
        when (event.eventStatus) {
            EventStatus.SENT, EventStatus.VALID -> {
                setValidEventVisuals()
            }

            EventStatus.FAILED -> setFailedEventVisuals()

            EventStatus.FAILED_INVALID -> {
                setFailedInvalidEventVisuals()
                // The listener captures the displayDetails passed to this call, and the next
                // bindEvent replaces it.
                setOnClickListener { displayDetails() }
            }

            EventStatus.FAILED_VALID -> {
                setFailedValidEventVisuals()
            }

            EventStatus.INVALID -> {
                setInvalidEventVisuals()
                setOnClickListener { displayDetails() }
            }
        }
    }
}
