/*
 * Turns a PulseEventResponse into one PulseEvent per JSON object in its result array. Each event
 * reads its type, platform and creation date from its own JSON. Its status comes from the
 * response's HTTP code, so every event in one batch shares the same status. The field readers log
 * failures and fall back to an empty type, the ANDROID platform, or the current time. An element
 * that is not a JSON object is logged and skipped, so the list can be shorter than the array.
 */
package com.oblera.pulse.android.unicorn.network.model.converter

import android.util.Log
import com.oblera.pulse.android.unicorn.domain.model.EventPlatform
import com.oblera.pulse.android.unicorn.domain.model.EventStatus
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.android.unicorn.network.model.response.PulseEventResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

internal class PulseEventResponseConverter : ResponseConverter<PulseEventResponse, List<PulseEvent>>() {

    private fun convertToEvents(pulseEventResponse: PulseEventResponse): List<PulseEvent> =
        mutableListOf<PulseEvent>().also { events ->
            val processedEventsArray: JSONArray = pulseEventResponse.result
            processedEventsArray.let { jsonArray ->
                for (i in 0 until jsonArray.length()) {
                    // Each element is handled in its own try block, so a bad element drops only
                    // itself and the loop goes on.
                    try {
                        val eventJsonObject = jsonArray.getJSONObject(i)
                        events.add(
                            PulseEvent(
                                eventType = getEventType(eventJsonObject),
                                eventStatus = getResponseStatus(pulseEventResponse.httpStatus),
                                eventPlatform = getEventPlatform(eventJsonObject),
                                eventValidation = null,
                                timestamp = getCreationDate(eventJsonObject),
                                json = eventJsonObject
                            )
                        )
                    } catch (ex: Exception) {
                        Log.d("PulseEventConverter", "Could not convert events $ex")
                    }
                }
            }
        }

    /**
     * Rewrites creationDate from the T-and-Z form into a space-separated form with milliseconds.
     * The Z is matched as a literal, so the time is read and written in the device's default time
     * zone without shifting. A missing or unparsable value falls back to the current time.
     */
    private fun getCreationDate(json: JSONObject) =
        try {
            json.getString("creationDate").run {
                SimpleDateFormat(CREATION_DATE_TIMESTAMP_FORMAT, Locale.getDefault()).parse(this)
            }?.let {
                SimpleDateFormat(EXPECTED_TIMESTAMP_FORMAT, Locale.getDefault()).format(it)
            } ?: returnDefaultDate()
        } catch (ex: Exception) {
            Log.d("PulseEventConverter", "Could not transform creationDate.$ex")
            returnDefaultDate()
        }

    private fun getEventPlatform(json: JSONObject): EventPlatform =
        try {
            // Only the exact strings Android and iOS map to their platforms; any other value,
            // including a different letter case, becomes WEB. A missing tracker or type lands in
            // the catch and yields ANDROID.
            when (json.getJSONObject("tracker").getString("type")) {
                "Android" -> EventPlatform.ANDROID
                "iOS" -> EventPlatform.IOS
                else -> EventPlatform.WEB
            }
        } catch (ex: Exception) {
            Log.d("PulseEventConverter", "Could not fetch event platform. Malformed JSON. $ex")
            EventPlatform.ANDROID
        }

    private fun getEventType(eventJsonObject: JSONObject): String {
        return try {
            val eventType = eventJsonObject.getString("@type")
            eventType
        } catch (err: Exception) {
            Log.d("PulseEventConverter", "Could not get event type.$err")
            ""
        }
    }

    private fun getResponseStatus(httpStatusCode: Int): EventStatus {
        // Only 200 and 202 count as sent; every other code, including other 2xx codes, gives
        // FAILED.
        return if (httpStatusCode == 200 || httpStatusCode == 202) {
            EventStatus.SENT
        } else {
            EventStatus.FAILED
        }
    }

    /**
     * Gives the current device time in the output format, for use when creationDate cannot be
     * read.
     */
    private fun returnDefaultDate(): String =
        SimpleDateFormat(EXPECTED_TIMESTAMP_FORMAT, Locale.getDefault()).format(Date())

    override fun convert(response: PulseEventResponse): List<PulseEvent> =
        response.run {
            convertToEvents(this)
        }

    companion object {
        private const val CREATION_DATE_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

        private const val EXPECTED_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
    }
}
