/*
 * Formats an epoch-millisecond timestamp as a 24-hour HH:mm string in the device time zone, and
 * logs the error and returns an empty string if conversion throws.
 */
package app.util2

import com.torlatra.app.TvLogger
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object TimeFormatter {
    private val timeFormatter =
        DateTimeFormatter.ofPattern("HH:mm", Locale.forLanguageTag("sv-SE"))

    fun formatHourMinute(milliseconds: Long): String {
        return try {
            val time =
                Instant.ofEpochMilli(milliseconds)
                    .atZone(ZoneId.systemDefault())
            // E.g. 14:05:59 local time gives "14:05"; the seconds are dropped.
            LocalDateTime.from(time)
                .let(timeFormatter::format)
        } catch (ex: Exception) {
            Logger.logException(ex)
            TvLogger.logError("DateUtils", "Something went wrong when parsing date", ex)
            ""
        }
    }
}
