/*
 * Fixed set of reminder lead times, each pairing the minutes before start with a string resource
 * id.
 */
package app.remind

import com.torlatra.app.StringIds

sealed class ReminderTime(val minutes: Int, val textId: Int) {

  /**
   * Uses -1 for both the minutes and the text id to mark that no reminder is set.
   */
  object NoReminder : ReminderTime(-1, -1)

  object AtStart : ReminderTime(0, StringIds.reminderAtStart)

  object FiveMinutes : ReminderTime(5, StringIds.reminderFiveMinutes)

  object FifteenMinutes : ReminderTime(15, StringIds.reminderFifteenMinutes)

  object ThirtyMinutes : ReminderTime(30, StringIds.reminderThirtyMinutes)
}
