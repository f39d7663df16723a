// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.push;

import com.urbanairship.actions.ActionValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A received push: its extras by key. Push delivers nothing, so none is ever made by the stand-in. */
public class PushMessage {

    private final Map<String, String> extras;

    public PushMessage(Map<String, String> extras) {
        this.extras = new HashMap<>(extras);
    }

    /** The extra under the key, or null. */
    public String g(String key) {
        return extras.get(key);
    }

    /** The alert text (none). */
    public String d() {
        // Always null here, while Airship's message reads the alert from its extras.
        return null;
    }

    /** The push's actions by name (none). */
    public Map<String, ActionValue> c() {
        return Collections.emptyMap();
    }

    /** The push's id from the sender (none). */
    public String I() {
        return null;
    }
}
