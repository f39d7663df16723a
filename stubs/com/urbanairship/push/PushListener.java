// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.push;

/** Told of each received push (never, in this stand-in). */
public interface PushListener {
    void onPushReceived(PushMessage message, boolean notificationPosted);
}
