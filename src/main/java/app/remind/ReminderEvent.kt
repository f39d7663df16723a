/*
 * Closed base for reminder events, which ReminderAdded and ReminderRemoved extend.
 */
package app.remind

sealed class ReminderEvent
