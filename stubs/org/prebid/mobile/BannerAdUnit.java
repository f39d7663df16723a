// Stand-in for the Prebid Mobile SDK, which no registry here serves: only the members this app calls.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;

/**
 * A banner ad unit. There is no bid server: {@link #fetchDemand} adds no bids to the request and
 * tells the listener, on the main thread, that no bids came.
 */
public class BannerAdUnit extends BannerBaseAdUnit {

    public BannerAdUnit(String configId, int width, int height) {
    }

    /** Adds another size to ask bids for. */
    public void addAdditionalSize(int width, int height) {
    }

    /** Adds ext data under the key. */
    public void b(String key, String value) {
    }

    /** Asks for bids for the ad request; the listener hears {@link ResultCode#NO_BIDS}. */
    public void fetchDemand(Object adRequest, final OnCompleteListener listener) {
        // Always reports NO_BIDS and sends no request, unlike Prebid, which asks Prebid Server for
        // bids.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(ResultCode.NO_BIDS);
            }
        });
    }
}
