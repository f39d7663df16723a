/*
 * Gives empty defaults for four AdListener callbacks, so implementers override only the events
 * they need among these.
 */
package com.torlatra.app.ads.simpleframework

import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView

interface AdViewListener : AdListener {
    override fun onAdLoaded(adView: AdView) {}
    override fun onAdClicked(adView: AdView, clickUrl: String) {}
    override fun onAdExpanded(adView: AdView) {}
    override fun onAdCollapsed(adView: AdView) {}
}
