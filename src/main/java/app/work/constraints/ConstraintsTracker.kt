/*
 * Builds one package-level log tag through WorkManager's Logger prefix helper.
 */
package app.work.constraints

import androidx.work.Logger

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
