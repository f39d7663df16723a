// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.push;

/** An action button of a notification. */
public class NotificationActionButtonInfo {
}
