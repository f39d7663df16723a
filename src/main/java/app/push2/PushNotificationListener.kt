/*
 * Handles push notification events, and only opening a notification does any work; the other
 * callbacks are empty. On open it reads the broadcastId and programId values, records the last
 * push screen and action in Analytics, and builds a details deep link. A broadcast takes
 * precedence over a program, and with neither the link is the bare details path. It then reports
 * the open to the tracker, and returning false leaves the SDK's default open handling in place.
 */
package app.push2

import android.net.Uri
import app.analytics2.AnalyticsTracker
import tracking.Analytics
import com.urbanairship.push.NotificationListener
import com.torlatra.app.IntentFactory
import com.urbanairship.actions.ActionValue
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo

class PushNotificationListener(
    private val analytics: Analytics,
    private val pulseAnalytics: AnalyticsTracker,
    private val channelId: String?
) : NotificationListener {
    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
    }

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        var broadcastId: String? =
            notificationInfo.b().g("broadcastId")
        val programId: String? =
            notificationInfo.b().g("programId")

        val lastPushScreen = notificationInfo.b().d() ?: "";
        // The action is empty when there is no "^d" entry; otherwise its value is parsed as a Uri
        // and turned back into a string.
        val action = if (notificationInfo.b().c()["^d"] == null) "" else
            Uri.parse((notificationInfo.b().c()["^d"] as ActionValue?)?.c()).toString()

        analytics.setLastNotification(lastPushScreen, action)

        val deepLink: Uri =
            if (broadcastId != null) Uri.parse(
                IntentFactory.getProtocol() + "://" + IntentFactory.getScheme() + "/details/broadcast/" + broadcastId
            )
            else if (programId != null) Uri.parse(
                IntentFactory.getProtocol() + "://" + IntentFactory.getScheme() + "/details/program/" + programId
            )
            else Uri.parse(IntentFactory.getProtocol() + "://" + IntentFactory.getScheme() + "/details")

        // The open is typed "reminder" when a broadcastId is present and "notification" otherwise;
        // a non-empty action is reported as the target, else the built deep link.
        pulseAnalytics.trackPushOpen(
            "${notificationInfo.b().g("com.urbanairship.push.PUSH_ID")}", if (broadcastId == null) "notification" else "reminder",
            notificationInfo.b().I() ?: "", lastPushScreen, action.ifEmpty { deepLink.toString() }
        )

        return false
    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
    }

    override fun onActionButtonOpened(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ): Boolean {
        return false
    }

    override fun onActionButtonDismissed(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ) {
    }
}
