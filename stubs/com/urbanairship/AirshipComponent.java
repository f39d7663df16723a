// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship;

import android.content.Context;

/** Base of an Airship component. */
public abstract class AirshipComponent {

    protected AirshipComponent(Context context, PreferenceDataStore dataStore) {
    }

    /** The component's group number. */
    public int getComponentGroup() {
        return -1;
    }
}
