/*
 * Hosts a Google Ad Manager banner inside a FrameLayout, runs a Prebid demand fetch before each
 * Google load, and resizes the banner once a creative arrives. initBannerView must run first: it
 * creates the banner, stores the container width and sets a fixed 320x320 dp box. loadAd2 turns
 * one keyword map into a Prebid JSON config and Google custom targeting, then fetches demand. The
 * fetch callback, onPrebidDemandFetched, loads the banner only on SUCCESS. The listener body then
 * picks an AdType from the creative size, resets the banner sizes, reports the type to the caller
 * and logs an "ad_timings" Firebase event.
 */
package com.torlatra.app.ads.google

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TimingLogger
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.n_2
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.analytics.ktx.logEvent
import jh.ImageLoader
import org.json.JSONObject
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.BannerBaseAdUnit
import org.prebid.mobile.ResultCode
import org.prebid.mobile.Signals
import pe.AdRequestCounter
import pe.AdType
import pe.toAdSize
import re.AnalyticsTracker
import xq.ScreenUtils
import xq.StopWatch

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Written only by initBannerView and read when the listener calls chooseAdSize; it stays 0
     * until initBannerView runs.
     */
    private var containerWidthDp = 0
    /**
     * destroy2, loadAd2 and onPrebidDemandFetched all use this field, so calling any of them
     * before initBannerView throws UninitializedPropertyAccessException.
     */
    lateinit var bannerView: AdManagerAdView

    /**
     * Branches are tested in order, so creative widths 3 and 5 never reach the scaling branch. A
     * creative exactly as wide as the container is not scaled, because the test is strictly
     * greater. For example, 300x250 in a 360 container falls to the else branch and stays 300x250.
     */
    private fun chooseAdSize(containerWidthDp: Int, creativeWidthDp: Int, creativeHeightDp: Int): AdType {
        Log.d("####ADS#APP", "Ad Type: container width: ${containerWidthDp} | creative size: ${creativeWidthDp} x ${creativeHeightDp}")
        return when {
            creativeWidthDp == 3 -> {
                // Fullscreen creatives take the container width and a height
                // derived from the screen size.
                val fullscreenWidth = containerWidthDp
                // The creative's own height is ignored here: screen height plus status bar height
                // is converted from px to dp and rounded.
                val fullscreenHeight = ImageLoader.toRoundedInt(
                    ImageLoader.pxToDp(ScreenUtils.screenHeight() + ScreenUtils.statusBarHeight())
                )
                Log.d("####ADS#APP", "Type: Fullscreen Ad")
                AdType.Fullscreen(fullscreenWidth, fullscreenHeight)
            }

            creativeWidthDp == 5 -> {
                Log.d("####ADS#APP", "Type: Responsive Ad")
                // Only the width is stretched to the container; the creative's height is kept.
                AdType.Responsive(containerWidthDp, creativeHeightDp)
            }

            // If initBannerView never set a width, the container is 0 and any positive creative
            // width lands here. For example, 300x250 gives width 0 and height 0*250/300 = 0.
            creativeWidthDp > containerWidthDp -> {
                Log.d("####ADS#APP", "Type: Normal (Wide) Ad")
                val adWidthDp = containerWidthDp
                // Height is scaled by container/creative width; 400x300 in a 320 container gives
                // 320*300/400 = 240. Integer division rounds down, and the width becomes the
                // container width.
                val adHeightDp = (containerWidthDp * creativeHeightDp) / creativeWidthDp
                AdType.Normal(adWidthDp, adHeightDp)
            }

            else -> {
                Log.d("####ADS#APP", "Type: Normal Ad")
                AdType.Normal(creativeWidthDp, creativeHeightDp)
            }
        }
    }

    companion object {
        /**
         * Used as the initial banner size, the initial layout box in dp and the Prebid ad unit
         * size.
         */
        private const val BASE_WIDTH = 320
        private const val BASE_HEIGHT = 320

        /**
         * Kept in the companion, so the AdView is passed in explicitly. Any result other than
         * SUCCESS, including null, calls onAdRequestFailed and the banner is never loaded.
         */
        private fun onPrebidDemandFetched(
            logger: TimingLogger,
            stopWatch: StopWatch,
            request: AdManagerAdRequest,
            adView: AdView,
            onAdRequestFailed: () -> Unit,
            bannerAdUnitResultCode: ResultCode?
        ) {
            Log.d("####ADS#APP", "BannerBaseAdUnit#fetchDemand")
            logger.addSplit("Fetched demand")
            // This mark must exist before elapsedUntil("fetchDemand") runs here and in the
            // listener. The listener reads it safely because loadAd is only reached after this
            // line.
            stopWatch.mark("fetchDemand")

            Log.d("####ADS#PREBID", "${bannerAdUnitResultCode}")
            Log.d("####ADS#PREBID", "${request.customTargeting}")

            when (bannerAdUnitResultCode) {
                ResultCode.SUCCESS -> {
                    val timeToAdRequest = stopWatch.elapsedUntil("fetchDemand")
                    // Written into the same request object's targeting before loadAd, so the
                    // timing goes out with this Google request.
                    request.customTargeting.putString("time-to-ad-request", timeToAdRequest)

                    adView.bannerView.loadAd(request)
                }
                else -> {
                    onAdRequestFailed()
                }
            }
        }
    }

    /**
     * Destroys only the banner; it stays attached as a child of this view.
     */
    fun destroy2() {
        Log.d("####ADS#APP", "${toString()}@AdView#destroy")
        bannerView.destroy()
    }

    private fun buildGoogleKeywords(
        keywords: Map<String, List<String>>,
        testKeyword: String,
        requestCounter: Pair<Long, AdRequestCounter.Interval>
    ): Map<String, String> {
        // Google keys are renamed: "se-generic-page" splits to [se, generic, page], and dropping
        // two parts gives "page". "_foo" becomes "foo". If two keys rename to the same name,
        // associate keeps the later one.
        val googleKeywords = keywords.entries
            .filter { (k, _) ->
                k != "se-generic-sdk-version"
            }
            .filter { (k, _) ->
                k != "se-generic-test"
            }
            .associate { (key, value) ->
                // Keys lose a leading "_", otherwise their first two dash-separated parts
                val featureName =
                    if (key.startsWith("_")) key.substring(1)
                    else key.split("-").drop(2).joinToString("-")
                // Multiple values are flattened to one comma-joined string, for example ["a","b"]
                // becomes "a,b".
                featureName to value.joinToString(",")
            }
            .toMutableMap()

        // Assigned after associate, so it overwrites any renamed key that ends up with the same
        // name, such as one coming from "_se-generic-sdk-version".
        googleKeywords["se-generic-sdk-version"] = n_2.a()
        // Count and interval come from the pair taken once in loadAd2, so they match the Prebid
        // config and the analytics event.
        googleKeywords["ad-request-count"] = requestCounter.first.toString()
        googleKeywords["ad-request-interval"] = requestCounter.second.label

        Log.d("####ADS#GOOGLE", googleKeywords.toString())
        Log.d("####ADS#GOOGLE", JSONObject(googleKeywords).toString())

        return googleKeywords
    }

    /**
     * Unlike the Google map, only a leading "_" is stripped and values stay lists. Entries form a
     * list, so duplicate names stay as separate objects. The result looks like
     * {"appnexus":{"keywords":[{"key":k,"value":[...]},...]}}.
     */
    private fun buildPrebidKeywords(
        keywords: Map<String, List<String>>,
        testKeyword: String,
        requestCounter: Pair<Long, AdRequestCounter.Interval>
    ): String {
        val prebidKeywords = keywords
            .filter { (k, _) ->
                k != "se-generic-sdk-version"
            }
            .filter { (k, _) ->
                k != "se-generic-test"
            }
            .map { (key, value) ->
                val k =
                    if (key.startsWith("_")) key.substring(1)
                    else key

                mapOf(
                    "key" to k,
                    "value" to value
                )
            }
            .toMutableList()

        // Appended after the caller's entries, so these three always come last in the keywords
        // array.
        prebidKeywords += mapOf(
            "key" to "se-generic-sdk-version",
            "value" to listOf(n_2.a())
        )
        prebidKeywords += mapOf(
            "key" to "ad-request-count",
            "value" to listOf(requestCounter.first.toString())
        )
        prebidKeywords += mapOf(
            "key" to "ad-request-interval",
            "value" to listOf(requestCounter.second.label)
        )

        val prebidMap = mapOf(
            "appnexus" to mapOf(
                "keywords" to prebidKeywords
            )
        )
        val config = JSONObject(prebidMap).toString()
        Log.d("####ADS#PREBID", config)
        return config
    }

    /**
     * Must run before loadAd2. It replaces bannerView, so a repeated call adds a second banner
     * child.
     */
    fun initBannerView(googleAdUnitId: String, adSizes: List<Pair<Int, Int>>, containerWidthDp: Int) {
        this.containerWidthDp = containerWidthDp

        bannerView = AdManagerAdView(context)
        bannerView.adUnitId = googleAdUnitId
        bannerView.setAdSize(AdSize(BASE_WIDTH, BASE_HEIGHT))
        bannerView.setAdSizes(*adSizes.map { (w, h) -> AdSize(w, h) }.toTypedArray())

        addView(bannerView)

        // Runs after addView because FrameLayout assigns default layout params on addView; before
        // that, layoutParams would be null.
        bannerView.layoutParams.apply {
            // The fixed box holds until a creative loads and the listener switches to
            // WRAP_CONTENT.
            width = ImageLoader.dpToPx(BASE_WIDTH)
            height = ImageLoader.dpToPx(BASE_HEIGHT)
        }
    }

    /**
     * Each call creates a new stopwatch, logger and request count and replaces the banner's
     * listener. onAdRequestFailed can be reached from either a failed Prebid fetch or a failed
     * Google load.
     */
    fun loadAd2(
        prebidConfigId: String,
        adSizes: List<Pair<Int, Int>>,
        keywords: Map<String, List<String>>,
        onAdRequestSuccess: (AdType) -> Unit,
        onAdRequestFailed: () -> Unit
    ) {
        val stopWatch = StopWatch(prebidConfigId)
        stopWatch.start()
        val logger = TimingLogger("TL_ADS", "${prebidConfigId}#load")
        // Taken once per load so both keyword builders and the analytics event share the same
        // count and interval.
        val requestCounter = AdRequestCounter.next()

        // Installed before fetchDemand because loadAd runs inside the fetch callback and needs the
        // listener already in place.
        bannerView.adListener = object : AdListener() {
            override fun onAdClicked() {}

            override fun r() {}

            // Reports the failure to the caller before dumping the timing log.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d("####ADS#APP", "AdListener#onAdFailedToLoad")
                logger.addSplit("AdListener#onAdFailedToLoad(error: LoadAdError)")
                val errorDomain = loadAdError.c()
                val errorCode = loadAdError.b()
                val errorMessage = loadAdError.d()
                val responseInfo = loadAdError.g()
                val cause = loadAdError.a()
                Log.d("####ADS#GOOGLE", loadAdError.toString())
                onAdRequestFailed()
                logger.dumpToLog()
            }

            override fun j() {}

            // Marks "onAdLoaded", fits the banner to the creative, then reports and logs timings.
            override fun p() {
                Log.d("####ADS#APP", "AdListener#onAdLoaded")
                stopWatch.mark("onAdLoaded")
                logger.addSplit("AdListener#onAdLoaded()")
                Log.d("####ADS#GOOGLE", bannerView.responseInfo.toString())

                // Resolves to the parent of this AdView; it is only logged, and null if the view
                // is not attached.
                val parent = parent as? View

                Log.d("####ADS#APP", "Parent: ${parent?.width} x ${parent?.height}")
                Log.d("####ADS#APP", "Parent: ${parent?.measuredWidth} x ${parent?.measuredHeight}")

                val creativeWidthPx = bannerView.adSize.c()
                val creativeWidthDp = creativeWidthPx
                val creativeHeightPx = bannerView.adSize.a()
                val creativeHeightDp = creativeHeightPx

                Log.d("####ADS#APP", "Creative size: ${creativeWidthPx} x ${creativeHeightPx}")

                // Uses the container width stored by initBannerView, not the measured parent width
                // logged above.
                val adType = chooseAdSize(containerWidthDp, creativeWidthDp, creativeHeightDp)
                logger.addSplit("AdListener#onAdLoaded#getAdType()")

                // The chosen AdType size goes first, followed by AdSize.i and the caller's
                // original sizes.
                bannerView.setAdSizes(
                    adType.toAdSize(),
                    AdSize.i,
                    *adSizes.map { (w, h) -> AdSize(w, h) }.toTypedArray()
                )
                // WRAP_CONTENT for both dimensions replaces the fixed 320x320 dp box from
                // initBannerView.
                ImageLoader.setSize(bannerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                Log.d("####ADS#APP", "Banner size (dp): ${adType.width} x ${adType.height}")
                Log.d("####ADS#APP", "Banner size (px): ${ImageLoader.dpToPx(adType.width)} x ${ImageLoader.dpToPx(adType.height)}")

                // The caller is told the AdType before the analytics event is sent.
                onAdRequestSuccess(adType)
                logger.addSplit("Finished adjusting Ad size")
                logger.dumpToLog()

                // Joins the first page value, the first section value and the config id. A missing
                // key becomes "null", for example "home:null:abc".
                val adUnitName = listOf(
                    keywords["se-generic-page"]?.firstOrNull(),
                    keywords["se-generic-section"]?.firstOrNull(),
                    prebidConfigId
                ).joinToString(":")

                val adRequestCount = requestCounter.first.toString()
                val adRequestInterval = requestCounter.second.label

                stopWatch.let {
                    // Both times are measured from the stopwatch start in loadAd2.
                    val timeToFirstAdRequest = it.elapsedUntil("fetchDemand")
                    val timeUntilLoad = it.elapsedUntil("onAdLoaded")

                    AnalyticsTracker.firebaseAnalytics.logEvent("ad_timings") {
                        param("placement_name", adUnitName)
                        param("ad_seq_num", adRequestCount)
                        param("ad_request_interval", adRequestInterval)
                        param("time_to_first_ad_req", timeToFirstAdRequest)
                        param("time_until_load", timeUntilLoad)
                        param("time_loaded_off_screen", -1L)
                    }
                }
            }
        }
        logger.addSplit("AdListener setup")
        logger.addSplit("Request info")

        // Both builders receive the same keywords and request counter.
        val prebidConfig = buildPrebidKeywords(keywords, "", requestCounter)
        logger.addSplit("Prebid keywords")

        val googleKeywords = buildGoogleKeywords(keywords, "", requestCounter)
        logger.addSplit("Google keywords")

        // Each Google keyword pair becomes one custom-targeting entry on the request.
        val adRequestBuilder = AdManagerAdRequest.Builder().apply {
            googleKeywords.forEach { (k, v) ->
                addCustomTargeting(k, v)
            }
        }
        val adRequest = adRequestBuilder.build()
        val prebidAdUnit = BannerAdUnit(
            prebidConfigId,
            BASE_HEIGHT,
            BASE_HEIGHT
        ).apply {
            // Each caller size is added to the Prebid unit as an additional size.
            adSizes.forEach { (w, h) ->
                addAdditionalSize(w, h)
            }
        }
        prebidAdUnit.setParameters(BannerBaseAdUnit.Parameters().apply { api = listOf(Signals.Api(7)) })
        prebidAdUnit.b("ext_merge_json", prebidConfig)
        logger.addSplit("AdRequest setup")

        // Marked just before the fetch, so the following "fetchDemand" mark separates setup time
        // from fetch time.
        stopWatch.mark("setup")
        // Passes this AdView and the same adRequest to the companion, which adds timing targeting
        // and loads that request on success.
        prebidAdUnit.fetchDemand(adRequest) { bannerAdUnitResultCode ->
            AdView.onPrebidDemandFetched(
                logger,
                stopWatch,
                adRequest,
                this,
                onAdRequestFailed,
                bannerAdUnitResultCode
            )
        }
    }
}
