package app.tracking

import java.util.concurrent.TimeUnit

internal class DateUtils {

    /**
     * Finds the number of days between two dates.
     */
    companion object DayCalculator {

        fun daysBetween(start: Long, end: Long): Int =
            TimeUnit.MILLISECONDS.toDays(end - start).toInt()
    }
}
