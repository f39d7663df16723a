// Stand-in for the Prebid Mobile SDK, which no registry here serves: only the members this app calls.
package org.prebid.mobile;

/** OpenRTB signal values. */
public final class Signals {

    private Signals() {
    }

    /** A supported API framework, by its OpenRTB number. */
    public static class Api {
        private final int value;

        /**
         * Unlike Prebid, no predefined constants such as MRAID_2 exist here.
         */
        public Api(int value) {
            this.value = value;
        }
    }
}
