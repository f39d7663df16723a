// Stand-in for the Prebid Mobile SDK, which no registry here serves: only the members this app calls.
package org.prebid.mobile;

/** The outcome of a bid request. */
public enum ResultCode {
    /**
     * Only two outcomes, unlike Prebid, which also reports errors and timeouts.
     */
    SUCCESS,
    NO_BIDS
}
