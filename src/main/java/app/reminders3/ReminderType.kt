package app.reminders3

/**
 * Maps the strings "broadcast", "program" and "sportEvent" to singletons. `fromValue` is
 * case-sensitive and throws `IllegalArgumentException` for any other string.
 */
sealed class ReminderType(val value: String) {
    object BroadcastType : ReminderType("broadcast")
    object ProgramType : ReminderType("program")
    object SportEventType : ReminderType("sportEvent")

    companion object {
        fun fromValue(value: String): ReminderType = when (value) {
            "broadcast" -> BroadcastType
            "program" -> ProgramType
            "sportEvent" -> SportEventType
            else -> throw IllegalArgumentException("Unknown ReminderType: $value")
        }
    }
}
