// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.actions;

/** An action that a push can run. */
public abstract class Action {

    /** Runs the action. */
    public ActionResult d(ActionArguments arguments) {
        return ActionResult.newEmptyResult();
    }
}
