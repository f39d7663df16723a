// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary.model;

/** The tab the privacy manager opens on. */
public enum PMTab {
    PURPOSES
}
