// Stand-in for the Prebid Mobile SDK, which no registry here serves: only the members this app calls.
package org.prebid.mobile;

import java.util.List;

/** Base of a banner ad unit: its parameters. */
public abstract class BannerBaseAdUnit {

    /**
     * Stored only and never read by any request, unlike Prebid, which sends these parameters with
     * the bid request.
     */
    private Parameters parameters;

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    /** Banner request parameters. */
    public static class Parameters {
        private List<Signals.Api> api;

        public List<Signals.Api> getApi() {
            return api;
        }

        public void setApi(List<Signals.Api> api) {
            this.api = api;
        }
    }
}
