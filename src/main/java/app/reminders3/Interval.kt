package app.reminders3

/**
 * Reminder spacing in minutes. `ofMinutes` maps 0, 5, 15 and 30 to shared singletons and any other
 * value to `Custom`, so `ofMinutes(20)` gives `Custom(20)`; a directly built `Custom(5)` is not
 * equal to `FiveMinutes`.
 */
sealed class Interval(val minutes: Long) {

    companion object {
        fun ofMinutes(minutes: Long): Interval = when (minutes) {
            0L -> NoInterval
            5L -> FiveMinutes
            15L -> FifteenMinutes
            30L -> ThirtyMinutes
            else -> Custom(minutes)
        }
    }

    object NoInterval : Interval(0)
    object FiveMinutes : Interval(5)
    object FifteenMinutes : Interval(15)
    object ThirtyMinutes : Interval(30)
    data class Custom(private val interval: Long) : Interval(interval)
}
