// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.actions;

/** The result of an action. */
public class ActionResult {

    private ActionResult() {
    }

    /** A result without a value. */
    public static ActionResult newEmptyResult() {
        return new ActionResult();
    }
}
