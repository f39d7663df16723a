/*
 * Declares a single callback that receives an Intent to handle.
 */
package com.torlatra.app.main.integration

import android.content.Intent

/** An activity that takes a resolved deep link itself instead of having it started as a new activity. */
interface IntentHandler {
    fun handleIntent(intent: Intent)
}
