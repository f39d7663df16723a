// Stand-in for the Prebid Mobile SDK, which no registry here serves: only the members this app calls.
package org.prebid.mobile;

/** Told the outcome of a bid request. */
public interface OnCompleteListener {
    void onComplete(ResultCode resultCode);
}
