// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.actions;

/** The value an action gets. */
public class ActionValue {

    private final Object value;

    public ActionValue(Object value) {
        this.value = value;
    }

    /** The value as a string, or null when it is not one. */
    public String c() {
        return value instanceof String ? (String) value : null;
    }

    /** Whether there is no value. */
    public boolean e() {
        return value == null;
    }
}
