// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.analytics;

/** Airship's analytics; only passed around. */
public class Analytics {
}
