/*
 * Opens the system share sheet for plain text and asks to be told which target the user picks.
 * Both public methods forward to one private builder and differ only in whether a page value is
 * attached. The pick is reported to ShareTrackingBroadcastReceiver through a PendingIntent's
 * IntentSender handed to the chooser.
 */
package app.share

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import com.torlatra.app.ui.widgets.share.ShareTrackingBroadcastReceiver

class ShareIntentLauncher {
    private fun launchShareChooser(
        originalTitle: String,
        sharedTitle: String,
        sharedBody: String,
        sharedPage: String?,
        activity: Activity
    ) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, sharedTitle)
            putExtra(Intent.EXTRA_TEXT, sharedBody)
        }
        // This intent carries the titles and the page to the receiver, with a null page for
        // shareText, and the receiver gets them back once a target is chosen.
        val pendingIntent = Intent(activity, ShareTrackingBroadcastReceiver::class.java).apply {
            putExtra("EXTRA_ORIGINAL_TITLE", originalTitle)
            putExtra("EXTRA_SHARED_TITLE", sharedTitle)
            putExtra("EXTRA_SHARED_PAGE", sharedPage)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the latest share's. FLAG_MUTABLE lets the chooser add the chosen component.
        val pending = PendingIntent.getBroadcast(
            activity,
            0,
            pendingIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        activity.startActivity(Intent.createChooser(intent, sharedTitle, pending?.intentSender))
    }

    fun shareText(originalTitle: String, sharedTitle: String, sharedBody: String, activity: Activity) {
        launchShareChooser(originalTitle, sharedTitle, sharedBody, null, activity)
    }

    fun sharePage(
        originalTitle: String,
        sharedTitle: String,
        sharedBody: String,
        sharedPage: String,
        activity: Activity
    ) {
        launchShareChooser(originalTitle, sharedTitle, sharedBody, sharedPage, activity)
    }
}
