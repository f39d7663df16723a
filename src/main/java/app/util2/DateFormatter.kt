/*
 * Turns epoch-millisecond timestamps and dates into Swedish day, weekday and month text. The
 * friendly-date path first works out a shifted current day, in which hours before 06:00 belong to
 * the previous date. It then compares the timestamp's day of year against that day, testing
 * yesterday, then today, then tomorrow. If none match, it falls back to a weekday name or a custom
 * pattern in the sv-SE locale. Timestamps are converted in the system default zone. The numeric
 * helpers return -1 when conversion throws, and the name lookups return an empty string for any
 * number outside their range.
 */
package app.util2

import android.content.Context
import com.torlatra.app.StringIds
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateFormatter {
    private val swedishLocale = Locale.forLanguageTag("sv-SE")
    /**
     * Gives the full weekday name in Swedish, in lowercase, e.g. "måndag"; friendly dates
     * capitalise it afterwards, but formatRelativeDate does not.
     */
    private val weekdayFormatter = DateTimeFormatter.ofPattern("EEEE", swedishLocale)

    private fun currentTime(): LocalDateTime {
        return LocalDateTime.now()
    }

    // Times before 06:00 still count as the previous day
    private fun adjustToDayStart(currentTime: LocalDateTime): LocalDateTime {
        // E.g. 02:15 on 10 March returns 02:15 on 9 March, while 06:00 or later is returned as it
        // is; only the date moves and the time of day is kept.
        return if (currentTime.hour != 0 && currentTime.hour >= 6) currentTime else currentTime.minusDays(1)
    }

    private fun isToday(timeStampMillis: Long): Boolean {
        val todayAdjusted = getCurrentDayStart()
        val dateToCheck = Instant.ofEpochMilli(timeStampMillis)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
        // Only the day of year is compared, not the year, and only the current time gets the 06:00
        // shift. So at 01:00 on 10 March "today" is 9 March, and a timestamp later on 10 March
        // counts as tomorrow.
        return todayAdjusted.dayOfYear == dateToCheck.dayOfYear
    }

    private fun isTomorrow(timeStampMillis: Long): Boolean {
        val tomorrowAdjusted = getCurrentDayStart().plusDays(1)
        val dateToCheck = Instant.ofEpochMilli(timeStampMillis)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
        return tomorrowAdjusted.dayOfYear == dateToCheck.dayOfYear
    }

    private fun isYesterday(timeStampMillis: Long): Boolean {
        val yesterdayAdjusted = getCurrentDayStart().minusDays(1)
        val dateToCheck = Instant.ofEpochMilli(timeStampMillis)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
        return yesterdayAdjusted.dayOfYear == dateToCheck.dayOfYear
    }

    fun getDayOfMonth2(milliseconds: Long): Int {
        return try {
            Instant.ofEpochMilli(milliseconds)
                .atZone(ZoneId.systemDefault())
                .let(LocalDateTime::from)
                .dayOfMonth
        } catch (ex: Exception) {
            -1
        }
    }

    /**
     * Expects ISO numbering, 1 for Monday to 7 for Sunday, as DayOfWeek.value gives; any other
     * value gives an empty string.
     */
    fun getWeekdayName(day: Int): String {
        return when (day) {
            1 -> "Måndag"
            2 -> "Tisdag"
            3 -> "Onsdag"
            4 -> "Torsdag"
            5 -> "Fredag"
            6 -> "Lördag"
            7 -> "Söndag"
            else -> ""
        }
    }

    fun formatFriendlyDate(context: Context, timeStampMillis: Long, friendlyYesterday: Boolean = true, friendlyToday: Boolean = true, friendlyTomorrow: Boolean = true, dateFormat: String? = null): String {

        val friendlyDate = when {
            friendlyYesterday && isYesterday(timeStampMillis) -> context.getString(StringIds.yesterday)
            friendlyToday && isToday(timeStampMillis) -> context.getString(StringIds.today)
            friendlyTomorrow && isTomorrow(timeStampMillis) -> context.getString(StringIds.tomorrow)
            else -> {
                val date = Instant.ofEpochMilli(timeStampMillis)
                    .atZone(ZoneId.systemDefault())
                    .let(LocalDate::from)

                // A custom pattern is compiled on each call in the Swedish locale; an invalid
                // pattern makes ofPattern throw IllegalArgumentException.
                when (dateFormat) {
                        null -> weekdayFormatter.format(date)
                        else -> DateTimeFormatter.ofPattern(dateFormat, swedishLocale).format(date)
                }
            }
        }

        // Upper-cases only the first character, e.g. "tisdag" becomes "Tisdag".
        return friendlyDate.substring(0, 1).uppercase(Locale.getDefault()) + friendlyDate.substring(1)
    }

    fun formatRelativeDate(context: Context, date: LocalDate): String {
        // Uses the plain calendar date with no 06:00 shift, and returns the weekday name without
        // capitalising it.
        val today = LocalDate.now()
        val yesterday = today.minusDays(1)
        val tomorrow = today.plusDays(1);
        return when {
            date.isEqual(yesterday) -> context.getString(StringIds.yesterday)
            date.isEqual(today) -> context.getString(StringIds.today)
            date.isEqual(tomorrow) -> context.getString(StringIds.tomorrow)
            else -> weekdayFormatter.format(date)
        }
    }

    fun getWeekdayNameOf(timestamp: Long): String {
        return getWeekdayName(
            Instant.ofEpochMilli(timestamp)
                .atZone(ZoneId.systemDefault())
                .let(LocalDate::from)
                .dayOfWeek.value
        )
    }

    /**
     * The result is not cut to midnight: it is the current date-time with hour and minute kept,
     * moved back one day when before 06:00.
     */
    fun getCurrentDayStart(): LocalDateTime = currentTime().run(::adjustToDayStart)

    /**
     * The -1 that getMonthNumber returns on failure falls through to the empty string.
     */
    fun getMonthAbbreviation(miliseconds: Long): String = when (getMonthNumber(miliseconds)) {
        1 -> "jan"
        2 -> "feb"
        3 -> "mar"
        4 -> "apr"
        5 -> "maj"
        6 -> "jun"
        7 -> "jul"
        8 -> "aug"
        9 -> "sep"
        10 -> "okt"
        11 -> "nov"
        12 -> "dec"
        else -> ""
    }

    fun getMonthNumber(milliseconds: Long): Int {
        return try {
            Instant.ofEpochMilli(milliseconds)
                .atZone(ZoneId.systemDefault())
                .let(LocalDateTime::from)
                .monthValue
        } catch (ex: Exception) {
            -1
        }
    }

    fun getMonthName(miliseconds: Long): String = when (getMonthNumber(miliseconds)) {
        1 -> "januari"
        2 -> "februari"
        3 -> "mars"
        4 -> "april"
        5 -> "maj"
        6 -> "juni"
        7 -> "juli"
        8 -> "augusti"
        9 -> "september"
        10 -> "oktober"
        11 -> "november"
        12 -> "december"
        else -> ""
    }
}
