package com.torlatra.app.ads.simpleframework

import com.appnexus.opensdk.AdSize

interface AdRequester {

    /**
     * creativeId defaults to null, which leaves the choice of creative to the ad server.
     */
    fun requestAd(inventoryCode: String, memberId: Int, creativeId: Int? = null, requestAdSizes: List<AdSize>, keywords: Map<String, List<String>?>)

    /**
     * Size values are pixels as reported for the loaded creative; showCreative compares height
     * against 160dp in pixels.
     */
    sealed class Creative(val id: String, val width: Int, val height: Int) {
        class BannerCreative(creativeId: String, width: Int, height: Int) : Creative(creativeId, width, height)
        class ImageCreative(creativeId: String, width: Int, height: Int) : Creative(creativeId, width, height)
        class VideoCreative(creativeId: String, width: Int, height: Int) : Creative(creativeId, width, height)

        // Native ads have no fixed size
        class NativeCreative(creativeId: String, val title: String, val description: String, val imageUrl: String?, val sponsoredBy: String) :
            Creative(creativeId, -1, -1)
    }
}
