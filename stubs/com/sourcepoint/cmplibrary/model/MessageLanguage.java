// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary.model;

/** The language of the consent message. */
public enum MessageLanguage {
    SWEDISH
}
