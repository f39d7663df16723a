/*
 * Both public functions go through parse first, then use either the app's friendly-date formatter
 * or a fixed day/month pattern; no state is kept between calls.
 */
package util

import com.torlatra.app.App
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Labels for a broadcast's schedule date ("yyyy-MM-dd", as Broadcast.scheduleDate holds it):
 * [formatDay] gives the day, [formatDate] the day and month. A date that does not parse gives "".
 */
object DateFormatter {
    /**
     * The pattern has no padding, so a single-digit day or month prints without a leading zero.
     */
    private val dayMonthFormatter = DateTimeFormatter.ofPattern("d/M")

    /** "Today", "Tomorrow" or the weekday's name, as the friendly date labels elsewhere in the app. */
    @JvmStatic
    fun formatDay(scheduleDate: String?): String {
        val date = parse(scheduleDate) ?: return ""
        // Noon in the device's zone is twelve hours from either midnight, so the instant given to
        // the friendly formatter stays on the same calendar day even across a one-hour clock
        // shift.
        val millis = date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        return app.util2.DateFormatter.formatFriendlyDate(App.getAppContext(), millis, friendlyYesterday = false)
    }

    /** Day and month, for example "24/12". */
    @JvmStatic
    fun formatDate(scheduleDate: String?): String = parse(scheduleDate)?.let(dayMonthFormatter::format) ?: ""

    /**
     * LocalDate.parse throws on malformed text, for example a month of 13, and runCatching turns
     * that into null, just like a null input.
     */
    private fun parse(scheduleDate: String?): LocalDate? =
        scheduleDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
}
