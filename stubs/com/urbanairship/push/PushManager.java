// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.push;

import com.urbanairship.push.notifications.NotificationProvider;

/** Push settings and listeners. Push delivers nothing, so no listener is ever called. */
public class PushManager {

    private NotificationProvider notificationProvider;
    private NotificationListener notificationListener;
    private PushListener pushListener;
    private PushNotificationStatusListener statusListener;
    private boolean userNotificationsEnabled;

    /** Sets the notification provider. */
    public void h0(NotificationProvider provider) {
        notificationProvider = provider;
    }

    /** Sets the notification provider (the call of the older Airship version). */
    public void m0(NotificationProvider provider) {
        notificationProvider = provider;
    }

    /** Sets whether user notifications are enabled. */
    public void i0(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    /** Sets whether user notifications are enabled (the call of the older Airship version). */
    public void n0(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    /** Sets the notification listener. */
    public void g0(NotificationListener listener) {
        notificationListener = listener;
    }

    /** Sets the notification listener (the call of the older Airship version). */
    public void l0(NotificationListener listener) {
        notificationListener = listener;
    }

    /** Adds the listener for received pushes. */
    public void z(PushListener listener) {
        // Keeps only the last listener, while the Airship SDK adds each push listener to a list.
        pushListener = listener;
    }

    /** Adds the listener for changes of the notification status. */
    public void y(PushNotificationStatusListener listener) {
        // Likewise keeps one listener, where the Airship SDK keeps a list.
        statusListener = listener;
    }

    /** Asks for notification permission; nothing is delivered, so nothing is asked. */
    public void T() {
    }
}
