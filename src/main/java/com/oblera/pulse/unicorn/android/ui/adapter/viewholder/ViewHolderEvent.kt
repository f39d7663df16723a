/*
 * Fills one list row from a PulseEvent: a header built from the event's type and object type, the
 * timestamp, platform and status icons, and a text block of key-path values. The header and the
 * key-path block get the search phrase highlighted. bind is the only public entry point, and it
 * runs every setter each time because row views are reused for different events.
 */
package com.oblera.pulse.unicorn.android.ui.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblera.pulse.android.unicorn.domain.extensions.getTypeAndObjectType
import com.oblera.pulse.android.unicorn.domain.model.EventPlatform
import com.oblera.pulse.android.unicorn.domain.model.EventStatus
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.unicorn.android.ui.extensions.setTextAndHighlightSearchPhrase
import resources.DrawableIds
import res.ViewIds

internal class ViewHolderEvent(
    view: View,
    private val clickListener: (event: PulseEvent) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Two CRLF line breaks, so each key-path entry is set off from the next by an empty line.
         */
        private const val SEPARATOR = "\r\n\r\n"
    }

    private val eventHeader: TextView = view.findViewById(ViewIds.cell_event_header)
    private val eventSubHeader: TextView = view.findViewById(ViewIds.cell_event_sub_header)
    private val eventStatus: ImageView = view.findViewById(ViewIds.cell_event_status)
    private val eventPlatform: ImageView = view.findViewById(ViewIds.cell_event_platform)
    private val eventKeyPath: TextView = view.findViewById(ViewIds.cell_event_key_path)

    private fun setEventPlatformIcon(eventPlatform: EventPlatform) {
        when (eventPlatform) {
            EventPlatform.ANDROID -> {
                this.eventPlatform.setImageResource(DrawableIds.androidPlatform)
            }
            EventPlatform.IOS -> {
                this.eventPlatform.setImageResource(DrawableIds.iosPlatform)
            }
            EventPlatform.WEB -> {
                this.eventPlatform.setImageResource(DrawableIds.webPlatform)
            }
            else -> {
                // Nothing to do here
            }
        }
    }

    private fun setEventStatusIcon(eventStatus: EventStatus) {
        when (eventStatus) {
            // SENT and VALID share the valid icon.
            EventStatus.SENT,
            EventStatus.VALID -> {
                this.eventStatus.setImageResource(DrawableIds.statusValid)
            }
            EventStatus.INVALID -> {
                this.eventStatus.setImageResource(DrawableIds.statusInvalid)
            }
            EventStatus.FAILED -> {
                this.eventStatus.setImageResource(DrawableIds.statusFailed)
            }
            EventStatus.FAILED_INVALID -> {
                this.eventStatus.setImageResource(DrawableIds.statusFailedInvalid)
            }
            EventStatus.FAILED_VALID -> {
                this.eventStatus.setImageResource(DrawableIds.statusFailedValid)
            }
            else -> {
                // Nothing to do here
            }
        }
    }

    private fun setHeaderText(headerText: String, searchedPhrase: String) {
        eventHeader.setTextAndHighlightSearchPhrase(
            headerText,
            searchedPhrase
        )
    }

    /**
     * Builds one entry per map pair as "key: value " plus SEPARATOR, then drops only the last
     * SEPARATOR. For example, {"a": "1", "b": "2"} becomes "a: 1 \r\n\r\nb: 2 ", with the trailing
     * space kept.
     */
    private fun setKeyPathValues(keyPathsMap: Map<String, String>, searchPhrase: String) {
        // A reused row may still show the block from an earlier event, so it is hidden explicitly
        // when there is nothing to show.
        if (keyPathsMap.isEmpty()) {
            eventKeyPath.visibility = View.GONE
            return
        }
        val builder = StringBuilder()
        for (entry in keyPathsMap) {
            builder.append(
                entry.key + ": " +
                        entry.value + " " +
                        SEPARATOR
            )
            // Because this runs for every entry, the view ends up visible for any non-empty map,
            // undoing a GONE set for an earlier event.
            eventKeyPath.visibility = View.VISIBLE
        }
        eventKeyPath.setTextAndHighlightSearchPhrase(
            builder.toString().dropLast(SEPARATOR.length),
            searchPhrase
        )
    }

    private fun setTimestampText(timestamp: String) {
        // The timestamp is shown as it is, with no search highlighting.
        eventSubHeader.text = timestamp
    }

    fun bind(event: PulseEvent, searchPhrase: String) {
        // Set on every bind so a click reports the event now shown, not the one the row held
        // before.
        itemView.setOnClickListener { clickListener(event) }
        setHeaderText(event.getTypeAndObjectType(), searchPhrase)
        setTimestampText(event.timestamp)
        setEventPlatformIcon(event.eventPlatform)
        setEventStatusIcon(event.eventStatus)
        setKeyPathValues(event.keyPathValues, searchPhrase)
    }
}
