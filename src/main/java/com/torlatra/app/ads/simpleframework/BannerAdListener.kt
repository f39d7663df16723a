/*
 * Supplies empty default bodies for four AppNexus AdListener callbacks, so a class implementing
 * this interface has to provide only the listener's remaining callbacks.
 */
package com.torlatra.app.ads.simpleframework

import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView

/**
 * The banner's AdListener: a banner reacts to loads, failures and impressions only, so expanding,
 * collapsing and clicks do nothing here.
 */
interface BannerAdListener : AdListener {
    override fun onAdExpanded(adView: AdView) {}

    override fun onAdCollapsed(adView: AdView) {}

    override fun onAdClicked(adView: AdView) {}

    override fun onAdClicked(adView: AdView, clickUrl: String) {}
}
