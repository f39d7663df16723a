// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.actions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Actions by name. Push delivers nothing, so none is ever run by the stand-in. */
public class ActionRegistry {

    private final Map<String, Action> actions = new ConcurrentHashMap<>();

    /** Registers the action under each of the names. */
    public void b(Action action, String... names) {
        for (String name : names) {
            actions.put(name, action);
        }
    }
}
