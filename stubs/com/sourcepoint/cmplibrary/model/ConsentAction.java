// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary.model;

import com.sourcepoint.cmplibrary.model.exposed.ActionType;

/** A user's action in a consent message. */
public interface ConsentAction {
    ActionType getActionType();

    String getCustomActionId();
}
