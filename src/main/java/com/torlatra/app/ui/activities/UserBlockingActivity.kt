/*
 * Shows the user-blocking screen: onCreate sets the Compose content to UserBlockingScreen, the
 * alias imported for UserBlockingScreenComposable, and the activity keeps no state of its own.
 */
package com.torlatra.app.ui.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.torlatra.app.tableau.ui.userblocking.UserBlockingScreenComposable as UserBlockingScreen

class UserBlockingActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            UserBlockingScreen()
        }
    }
}
