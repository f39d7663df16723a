// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary.data.network.util;

/** The campaign environment. */
public enum CampaignsEnv {
    PUBLIC
}
