// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.push;

/** The notification status handed to a {@link PushNotificationStatusListener}. */
public class PushNotificationStatus {
}
