/*
 * Shows a blocking dialog built from four string extras on the launching Intent, with an action
 * that opens an update URL. A dismiss button is shown only when the dismiss extra parses as true.
 * The back press follows the same flag: it closes only this screen when dismissing is allowed, and
 * otherwise closes the task.
 */
package com.torlatra.app.tableau.ui.userblocking.integration

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import app.theme.TvnuTheme
import com.torlatra.app.tableau.ui.userblocking.UserBlockingScreenComposable
import urlopen.UrlOpener
import app.ui.dialog.DialogSurface

class UserBlockingActivity : ComponentActivity() {
    /**
     * Each extra is read on first access. A missing one makes error throw IllegalStateException
     * when composition or the back handler first reads it.
     */
    private val dialogMessage: String by lazy {
        intent?.extras?.getString("com.torlatra.app.EXTRA_VERSION_CHECKER_MESSAGE")
            ?: error("Expected EXTRA_VERSION_CHECKER_MESSAGE in Intent extras")
    }
    private val dialogTitle: String by lazy {
        intent?.extras?.getString("com.torlatra.app.EXTRA_VERSION_CHECKER_TITLE")
            ?: error("Expected EXTRA_VERSION_CHECKER_TITLE in Intent extras")
    }
    private val appUpdateUrl: String by lazy {
        intent?.extras?.getString("com.torlatra.app.EXTRA_VERSION_CHECKER_APP_UPDATE_URL")
            ?: error("Expected EXTRA_VERSION_CHECKER_APP_UPDATE_URL in Intent extras")
    }
    /**
     * The flag is kept as a String; toBoolean is true only for "true" in any letter case, so "yes"
     * or "1" make the dialog non-dismissible.
     */
    private val allowDismiss: String by lazy {
        intent?.extras?.getString("com.torlatra.app.EXTRA_VERSION_CHECKER_ALLOW_DISMISS")
            ?: error("Expected EXTRA_VERSION_CHECKER_ALLOW_DISMISS in Intent extras")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TvnuTheme {
                DialogSurface {
                    UserBlockingScreenComposable(
                        title = dialogTitle,
                        message = dialogMessage,
                        onRetry = { UrlOpener.openUrl(this@UserBlockingActivity, appUpdateUrl) },
                        showDismiss = allowDismiss.toBoolean(),
                        onDismiss = { finish() },
                    )
                }
            }
        }
        // The callback is enabled from creation, so the default back behaviour never runs while
        // this activity is shown.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Only this screen closes when dismissing is allowed; otherwise the whole task is closed.
                override fun handleOnBackPressed() {
                    if (allowDismiss.toBoolean()) {
                        finish()
                    } else {
                        // finishAffinity also finishes the activities below this one in the task
                        // that share its affinity.
                        finishAffinity()
                    }
                }
            },
        )
    }
}
