// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

/** Where a clicked ad opens. */
public enum ANClickThroughAction {
    OPEN_DEVICE_BROWSER
}
