// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.push.notifications;

/** Builds the notifications for pushes; the app implements it, the stand-in never asks it. */
public interface NotificationProvider {
}
