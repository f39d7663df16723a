package app.reminders3

/**
 * Two fixed target singletons; unlike its sibling classes, this one has no lookup from a string.
 */
sealed class Target(val value: String) {

    companion object {

    }

    object DefaultTarget : Target("")
    object UlfTarget : Target("ulf")
}
