package app.reminders3

/**
 * "all" and "new" become singletons and every other string becomes `Custom`, so `fromValue` never
 * throws and `value` gives back the input.
 */
sealed class Selection(val value: String) {
    object AllSelection : Selection("all")
    object NewSelection : Selection("new")
    data class Custom(private val selection: String) : Selection(selection)

    companion object {
        fun fromValue(value: String): Selection = when (value) {
            "all" -> AllSelection
            "new" -> NewSelection
            else -> Custom(value)
        }
    }
}
