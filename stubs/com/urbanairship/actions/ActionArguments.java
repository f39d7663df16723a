// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.actions;

/** What an action is run with: the situation it runs in and its value. */
public class ActionArguments {

    private final int situation;
    private final ActionValue value;

    public ActionArguments(int situation, ActionValue value) {
        this.situation = situation;
        this.value = value;
    }

    /** The situation. */
    public int a() {
        return situation;
    }

    /** The value. */
    public ActionValue c() {
        return value;
    }
}
