// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.push;

/** Told of posted, opened and dismissed notifications (never, in this stand-in). */
public interface NotificationListener {
    void onNotificationPosted(NotificationInfo notificationInfo);

    boolean onNotificationOpened(NotificationInfo notificationInfo);

    void onNotificationDismissed(NotificationInfo notificationInfo);

    boolean onActionButtonOpened(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);

    void onActionButtonDismissed(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);
}
