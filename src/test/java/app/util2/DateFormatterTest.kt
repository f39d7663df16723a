/*
 * Tests DateFormatter.formatFriendlyDate against a local clock set by moving the default time
 * zone, so the local hour is chosen without changing the system time. The default zone is saved in
 * a field, and restoreZone puts it back after each test so later tests keep their zone.
 */
package app.util2

import com.torlatra.app.StringIds
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DateFormatterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** Moves the default zone so that the local clock now reads about [hour]; returns 20:00 of that local day. */
    private fun clockAt(hour: Int): Long {
        // Computes the offset that makes the local hour equal [hour], folded into -9..14. For
        // example, hour 3 at 20:00 UTC gives floorMod(-17, 24) = 7, so UTC+7. Results over 14 are
        // shifted down by 24.
        val offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).hour, 24).let { if (it > 14) it - 24 else it }
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
        // LocalDate.now() reads the zone that was just set, so 20:00 falls on the new local day.
        return LocalDate.now().atTime(20, 0).atZone(ZoneOffset.ofHours(offset)).toInstant().toEpochMilli()
    }

    @Test
    fun beforeSixTheGuideDayIsStillThePreviousDay() {
        val eveningAtNoon = clockAt(12)
        assertEquals(context.getString(StringIds.today), DateFormatter.formatFriendlyDate(context, eveningAtNoon))

        val eveningAtThree = clockAt(3)
        // At 03:00 the guide day is still the previous day, so 20:00 of the calendar day counts as
        // tomorrow.
        assertEquals(context.getString(StringIds.tomorrow), DateFormatter.formatFriendlyDate(context, eveningAtThree))
    }

    @Test
    fun turnedOffLabelFallsBackToWeekdayOrPattern() {
        val evening = clockAt(12)
        val date = LocalDate.now()

        assertEquals(DateFormatter.getWeekdayNameOf(evening), DateFormatter.formatFriendlyDate(context, evening, friendlyToday = false))
        assertEquals(
            "%02d/%02d".format(date.dayOfMonth, date.monthValue),
            DateFormatter.formatFriendlyDate(context, evening, friendlyToday = false, dateFormat = "dd/MM")
        )
    }
}
