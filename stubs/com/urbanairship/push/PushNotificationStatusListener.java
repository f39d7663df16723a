// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.push;

/** Told when the notification status changes (never, in this stand-in). */
public interface PushNotificationStatusListener {
    void onChange(PushNotificationStatus status);
}
