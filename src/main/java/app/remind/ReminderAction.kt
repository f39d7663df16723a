package app.remind

/**
 * What the reminder pane is handed for its analytics (PulseResources implements it).
 */
interface ReminderAction
