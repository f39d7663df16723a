// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

import android.content.Context;

/** SDK start. There is no ad service to start, so the listener hears at once that it did not. */
public final class XandrAd {

    private XandrAd() {
    }

    public static void init(int memberId, Context context, boolean preCacheContent,
                            boolean preCacheMraidSupports, InitListener listener) {
        if (listener != null) {
            // Always false, and at once here; the real SDK reports after it has set up.
            listener.onInitFinished(false);
        }
    }

    /** Told whether the SDK started. */
    public interface InitListener {
        void onInitFinished(boolean success);
    }
}
