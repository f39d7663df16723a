// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary.model.exposed;

/** The kind of a consent action. */
public enum ActionType {
    CUSTOM
}
