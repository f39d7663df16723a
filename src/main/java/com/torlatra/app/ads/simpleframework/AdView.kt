/*
 * Wraps an AppNexus BannerAdView in a FrameLayout and turns each loaded ad into an
 * AdRequester.Creative with pixel sizes. requestAd only configures the banner; loadAd stores the
 * callbacks and starts the fetch. The listener set up in init chooses a size from the creative
 * width and containerWidth, so the width must be set before an ad arrives. It then sizes this
 * view, the banner and its web view, and only after that calls onAdLoaded. Native ads skip sizing:
 * they get tracking on this view's parent and are passed straight on.
 */
package com.torlatra.app.ads.simpleframework

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.AdSize
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.NativeAdSDK
import com.appnexus.opensdk.ResultCode
import com.torlatra.app.TvLogger
import app.ui.binding.BannerAdBinding
import dimens.AD_TOP_BANNER_HEIGHT
import dimens.DEFAULT_SPACING
import app.extensions.dpToPx
import app.extensions.remainingScreenHeight

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AdRequester {

    /**
     * Passing true attaches the inflated layout to this frame, so the banner is its child and
     * later parent lookups start from here.
     */
    private val binding: BannerAdBinding = BannerAdBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * No-op defaults mean listener events that arrive before the first loadAd do nothing; each
     * loadAd replaces both callbacks.
     */
    private var onAdLoaded: (AdRequester.Creative) -> Unit = { _ -> }
    private var onAdRequestFailed: () -> Unit = {}

    companion object {}

    init {
        with(binding.adView) {
            // An interval of 0 turns off the SDK's periodic refresh, so a new ad comes only from
            // loadAd.
            setAutoRefreshInterval(0)
            setLoadsInBackground(false)
            setShouldServePSAs(false)
            setClickThroughAction(ANClickThroughAction.OPEN_DEVICE_BROWSER)
        }

        // One logger instance is shared by every native response this view registers.
        val nativeEventLogger = NativeEventLogger()
        binding.adView.setAdListener(object : BannerAdListener {

            // Gives all three views the creative's size and then reports the creative, so callers
            // only see it once the sizes are set. Each view must already have layout params.
            // requestLayout on the outer view runs a layout pass, and forceLayout makes the inner
            // views re-measure in it.
            private fun applyCreativeSize(view: View, webView: WebView, creative: AdRequester.Creative) {
                view.layoutParams.apply {
                    height = creative.height
                    width = creative.width
                }
                binding.adView.layoutParams.apply {
                    height = creative.height
                    width = creative.width
                }
                webView.layoutParams.apply {
                    height = creative.height
                    width = creative.width
                }

                view.invalidate()
                view.requestLayout()

                binding.adView.apply {
                    invalidate()
                    forceLayout()
                }
                webView.apply {
                    invalidate()
                    forceLayout()
                }

                onAdLoaded.invoke(creative)
            }

            // Nothing happens if the banner's first child is not a WebView, and in that case
            // onAdLoaded is not called for this load.
            private fun resizeWebView(view: View, creative: AdRequester.Creative) {
                (binding.adView.getChildAt(0) as? WebView)?.let { webView ->

                    webView.post {
                        // Posting to the web view lets its own pending work finish before the
                        // sizes are overwritten.
                        applyCreativeSize(view, webView, creative)
                    }
                }
            }

            override fun onAdRequestFailed(xandrAdView: com.appnexus.opensdk.AdView, resultCode: ResultCode) {
                TvLogger.logInfo("ads:behaviour", "onAdRequestFailed $xandrAdView")
                // The ResultCode is not passed on; callers only learn that the request failed.
                onAdRequestFailed.invoke()
            }

            override fun onAdLoaded(xandrAdView: com.appnexus.opensdk.AdView) {
                val creativeId = xandrAdView.adResponseInfo.creativeId
                TvLogger.logInfo("ads:behaviour", "onAdLoaded | adView = $xandrAdView")
                TvLogger.logInfo(
                    "ads:behaviour",
                    "onAdLoaded | creativeWidth = ${xandrAdView.creativeWidth}, creativeHeight = ${xandrAdView.creativeHeight}",
                )

                // The exact creative width picks the branch; only the 1080 branch lets the SDK
                // resize the ad to fit the container.
                val creative: AdRequester.Creative = when (xandrAdView.creativeWidth) {
                    1080 -> {
                        binding.adView.setResizeAdToFitContainer(true)

                        // Multiplying in float before dividing keeps the ratio exact. For example,
                        // containerWidth 720 and a 1080x1920 creative give 720*1920/1080 = 1280.
                        val scaledHeight = (containerWidth.toFloat() * xandrAdView.creativeHeight / xandrAdView.creativeWidth).toInt()
                        AdRequester.Creative.VideoCreative(
                            creativeId = creativeId,
                            width = containerWidth,
                            height = scaledHeight,
                        )
                    }

                    3 -> {
                        binding.adView.setResizeAdToFitContainer(false)

                        AdRequester.Creative.BannerCreative(
                            width = containerWidth,
                            height = (AD_TOP_BANNER_HEIGHT + DEFAULT_SPACING).remainingScreenHeight(),
                            creativeId = creativeId,
                        )
                    }

                    5 -> {
                        binding.adView.setResizeAdToFitContainer(false)
                        AdRequester.Creative.VideoCreative(
                            creativeId = creativeId,
                            width = containerWidth,
                            height = xandrAdView.creativeHeight.dpToPx(),
                        )
                    }

                    else -> {
                        // The creative is converted to pixels before comparing, so containerWidth
                        // must be in pixels. With 300x250 dp at density 3, 900 > 720, so the
                        // height becomes 720*250/300 = 600.
                        if (xandrAdView.creativeWidth.dpToPx() > containerWidth) {
                            binding.adView.setResizeAdToFitContainer(false)

                            val scaledHeight = (containerWidth.toFloat() * xandrAdView.creativeHeight / xandrAdView.creativeWidth).toInt()
                            AdRequester.Creative.ImageCreative(
                                creativeId = creativeId,
                                width = containerWidth,
                                height = scaledHeight,
                            )
                        } else {
                            // The creative fits, so it keeps its own size converted to pixels.
                            binding.adView.setResizeAdToFitContainer(false)

                            AdRequester.Creative.ImageCreative(
                                creativeId = creativeId,
                                width = xandrAdView.creativeWidth.dpToPx(),
                                height = xandrAdView.creativeHeight.dpToPx(),
                            )
                        }
                    }
                }

                // The first post defers sizing until the current layout has run; resizeWebView
                // then posts once more on the web view.
                binding.adView.post { resizeWebView(this@AdView, creative) }
            }

            override fun onLazyAdLoaded(xandrAdView: com.appnexus.opensdk.AdView) {
                TvLogger.logInfo("ads:behaviour", "onLazyAdLoaded $xandrAdView")
            }

            override fun onAdLoaded(nativeAdResponse: NativeAdResponse) {
                val creativeId = nativeAdResponse.adResponseInfo.creativeId
                // binding.adView's parent is this view, so this is this AdView's own parent. The
                // cast fails if that parent is missing or is not a ViewGroup.
                val viewGroup = binding.adView.parent.parent as ViewGroup
                NativeAdSDK.registerTracking(nativeAdResponse, viewGroup, nativeEventLogger)
                TvLogger.logInfo("ads:behaviour", "onNativeAdLoaded")

                onAdLoaded.invoke(
                    AdRequester.Creative.NativeCreative(
                        title = nativeAdResponse.title,
                        description = nativeAdResponse.description,
                        imageUrl = nativeAdResponse.imageUrl,
                        sponsoredBy = nativeAdResponse.sponsoredBy,
                        creativeId = creativeId,
                    ),
                )
            }

            override fun onAdImpression(adView: com.appnexus.opensdk.AdView?) {
                TvLogger.logInfo("ads:behaviour", "onAdImpression $adView")
            }
        })
    }

    /**
     * Gives callers direct access to the SDK banner, for example to call SDK methods this class
     * does not wrap.
     */
    val bannerAdView: BannerAdView
        get() {
            return binding.adView
        }

    /**
     * Renaming the property setter avoids a JVM signature clash with the explicit
     * setContainerWidth below. The value is 0 until set, and with 0 the container-based branches
     * produce zero sizes.
     */
    @set:JvmName("assignContainerWidth")
    var containerWidth = 0

    fun setContainerWidth(width: Int) {
        containerWidth = width
    }

    override fun destroy() {
        binding.adView.destroy()
    }

    /**
     * This only configures the banner; nothing is fetched until loadAd.
     */
    override fun requestAd(
        inventoryCode: String,
        memberId: Int,
        creativeId: Int?,
        requestAdSizes: List<AdSize>,
        keywords: Map<String, List<String>>,
    ) {
        TvLogger.logInfo("ADS#VIEW", "AdView#setup()")
        TvLogger.logInfo("ads:behaviour", "preparing Ad: inventoryCode = $inventoryCode")

        binding.adView.apply {
            setInventoryCodeAndMemberID(
                memberId,
                inventoryCode,
            )

            setAllowNativeDemand(true)
            enableNativeRendering(true)
            // The request sizes are copied into a new ArrayList before they are handed to the
            // banner.
            setAdSizes(ArrayList(requestAdSizes))

            // Clearing first keeps keywords from an earlier request from carrying over. Each value
            // is then added separately under its key.
            binding.adView.clearCustomKeywords()
            keywords.forEach { keywordPaiKey ->
                keywordPaiKey.value.forEach { keywordV ->
                    addCustomKeywords(keywordPaiKey.key, keywordV)
                }
            }
            // When creativeId is null, any creative id forced by an earlier call stays in place.
            if (creativeId != null) {
                forceCreativeId(creativeId)
            }
        }
    }

    override fun loadAd(
        onAdLoaded: (AdRequester.Creative) -> Unit,
        onAdRequestFailed: () -> Unit,
    ) {
        // The callbacks are swapped before loading, so the listener reports to this request's
        // callbacks.
        this.onAdLoaded = onAdLoaded
        this.onAdRequestFailed = onAdRequestFailed
        binding.adView.loadAd()
    }

    /** [loadAd] under the names the ad card passes; shows the view again after [close]. */
    fun load(onAdLoaded: (AdRequester.Creative) -> Unit, onAdFailed: () -> Unit) {
        visibility = View.VISIBLE
        loadAd(onAdLoaded, onAdFailed)
    }

    /** Hides the ad when the user closes it; the next [load] shows it again. */
    fun close() {
        visibility = View.GONE
    }

    private fun forceCreativeId(creativeId: Int) {
        setForcedCreativeIds(creativeIds = listOf(creativeId))
    }

    private fun setForcedCreativeIds(creativeIds: List<Int>) {
        binding.adView.apply {
            // With the one-element list from forceCreativeId, this is just that id; an empty list
            // would throw.
            val creativeId = creativeIds.minWith(naturalOrder())
            TvLogger.logInfo("ADS#VIEW", "Forced creativeId = $creativeId")
            setForceCreativeId(creativeId)
        }
    }
}
