// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary.exception;

/** A consent campaign type. */
public enum CampaignType {
    GDPR
}
