// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship;

/** Airship's privacy switches. The stand-in collects and sends nothing, so there is nothing to switch. */
public class PrivacyManager {

    /** Sets the enabled features. */
    public void d(int... features) {
    }
}
