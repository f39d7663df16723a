package app.remind

/**
 * Sealed interface, so every reminder action must be declared in this package.
 */
sealed interface ReminderAction
