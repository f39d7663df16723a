// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.push;

/** A posted notification and the push it came from. */
public class NotificationInfo {

    private final PushMessage message;

    public NotificationInfo(PushMessage message) {
        this.message = message;
    }

    /** The push message. */
    public PushMessage b() {
        return message;
    }
}
