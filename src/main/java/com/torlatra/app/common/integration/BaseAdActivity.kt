/*
 * Decides, at most once per activity instance, whether to show a full-screen takeover ad when the
 * app opens, and reports each outcome as a survey prompt plus a logged event. Call
 * initTakeoverConfig first to set takeoverEnabled from the ads configuration. launchTakeoverAd
 * then checks the lifecycle, first install, run count and a show interval before it schedules a
 * delayed ad refresh with a private callback. That callback turns success, failure or stop into
 * analytics pairs and forwards failures to this activity's own onAdFailed, while onStart and
 * onStop register and unregister the activity as ad callback and survey event listener.
 */
package com.torlatra.app.common.integration

import app.analytics.EventLogger
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import app.ads4.CogwheelBottomSheetDialogFragment
import com.appnexus.opensdk.ResultCode
import com.torlatra.app.App
import com.torlatra.app.ColorIds
import com.torlatra.app.TvLogger
import com.torlatra.tvadtechimpl.TvAdBanner
import com.torlatra.tvadtechimpl.TvAdCallback
import com.torlatra.tvadtechimpl.TvAdListener
import com.torlatra.tvadtechimpl.TvAdManager
import com.torlatra.tvadtechimpl.adapters.TvAdFragment
import com.torlatra.tvadtechimpl.adparams.AdParams
import com.torlatra.tvadtechimpl.adparams.AppNexusAdParams
import com.torlatra.tvadtechimpl.util.TvAdPrefs
import app.prefs2.AppPrefs
import app.survey.EventListener
import app.survey.SurveyManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

abstract class BaseAdActivity : BaseActivity(), TvAdFragment.AdManagerProvider, TvAdListener, EventListener {
    @Inject
    lateinit var mAdManager: TvAdManager

    @Inject
    lateinit var mIterateAnalytics: SurveyManager

    @Inject
    lateinit var mInAppMessageAnalytics: EventLogger

    /**
     * Only initTakeoverConfig sets this, so it stays false if that method is never called or the
     * config disables takeovers.
     */
    private var takeoverEnabled = false
    /**
     * This is set before any other check, so a call made before STARTED, or one that returns early
     * for any reason, still uses up the single attempt.
     */
    private var takeoverAttempted = false

    /**
     * Built lazily on the first launch that gets past the enabled check, then reused; onStop
     * unregisters it from the ad manager.
     */
    private var takeoverCallback: TvAdCallback? = null

    protected fun initTakeoverConfig() {
        val adsConfig = App.configValue.ads

        // The disabled path reports the no-prompts pair here and leaves takeoverEnabled false, so
        // launchTakeoverAd later returns without logging anything.
        if (!adsConfig.loadTakeoverAd) {
            Log.d("####TakeoverAd", "Takeover disabled in AdsConfiguration")
            mIterateAnalytics.showSurvey("app_open_no_prompts")
            mInAppMessageAnalytics.logEvent("app_open_no_prompts")
            return
        }
        takeoverEnabled = true
    }

    protected fun launchTakeoverAd() {
        if (takeoverAttempted) {
            Log.d("####TakeoverAd", "launchTakeoverAd: already tried launching this session")
            return
        }
        takeoverAttempted = true

        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Log.d(
                "####TakeoverAd",
                "launchTakeoverAd: not Lifecycle.State.STARTED yet"
            )
            return
        }

        if (!takeoverEnabled) {
            return
        }
        if (takeoverCallback == null) {
            takeoverCallback = object : TvAdCallback() {
                // Records whether onAdSuccess fired, so onAdStopped can tell a dismissed ad from
                // one that stopped without ever showing.
                private var successfulLaunch = false

                @Synchronized
                override fun onAdSuccess(tvAdBanner: TvAdBanner) {
                    super.onAdSuccess(tvAdBanner)
                    // Marks the interstitial as shown in TvAdPrefs before the success analytics
                    // fire.
                    TvAdPrefs.setInterstitialShown(App.appContext(), true)
                    successfulLaunch = true
                    TvLogger.logInfo(
                        "####TakeoverAd",
                        "onAdSuccess, successfulLaunch: $successfulLaunch"
                    )
                    mIterateAnalytics.showSurvey("app_open_with_prompts")
                    mInAppMessageAnalytics.logEvent("app_open_with_prompts")
                }

                @Synchronized
                override fun onAdFailed(tvAdBanner: TvAdBanner, resultCode: ResultCode) {
                    super.onAdFailed(tvAdBanner, resultCode)
                    mIterateAnalytics.showSurvey("app_open_no_takeover")
                    mInAppMessageAnalytics.logEvent("app_open_no_takeover")

                    mIterateAnalytics.showSurvey("app_open_post_takeover")
                    mInAppMessageAnalytics.logEvent("app_open_post_takeover")
                    // Forwards the failure to the activity's onAdFailed, which is empty here and
                    // open to subclasses, then the callback unregisters itself.
                    this@BaseAdActivity.onAdFailed(tvAdBanner, resultCode)
                    mAdManager.removeTvAdtechAdCallback(this)
                }

                override fun onAdStopped(tvAdBanner: TvAdBanner) {
                    super.onAdStopped(tvAdBanner)
                    TvLogger.logInfo(
                        "####TakeoverAd",
                        "onAdStopped, successfulLaunch: $successfulLaunch"
                    )

                    // After a successful show, a stop counts as a dismissal and is followed by the
                    // post-takeover pair.
                    if (successfulLaunch) {
                        mIterateAnalytics.showSurvey("app_open_takeover_dismissed")
                        mInAppMessageAnalytics.logEvent("app_open_takeover_dismissed")

                        mIterateAnalytics.showSurvey("app_open_post_takeover")
                        mInAppMessageAnalytics.logEvent("app_open_post_takeover")

                        TvAdPrefs.setInterstitialShown(App.appContext(), successfulLaunch)
                    } else {
                        // A stop with no earlier success goes to the activity as a failure with
                        // code -200, so subclasses handle both cases the same way.
                        this@BaseAdActivity.onAdFailed(
                            tvAdBanner,
                            ResultCode.getNewInstance(
                                -200,
                                "Not onAdFailed, but also not successful"
                            )
                        )
                    }
                    mAdManager.removeTvAdtechAdCallback(this)
                }

                override fun onAdCogwheelClicked(tvAdBanner: TvAdBanner) {
                }
            }
        }

        //pre checks
        val container = findViewById<ViewGroup>(android.R.id.content) ?: return

        // Reuses the manager's existing takeover ad or creates one in the content root; a null
        // from both ends the launch with no analytics.
        val takeoverAd =
            mAdManager.takeoverAd ?: mAdManager.createTakeoverAd(container)

        if (takeoverAd == null) {
            return
        }

        //inner method
        fun refreshTakeoverAd(params: AdParams) {
            Log.d("####TakeoverAd", "Loading Takeover")
            // Reads the takeoverCallback property when the delayed runnable runs, not when it is
            // posted.
            mAdManager.refreshSingleAd(takeoverAd, params, takeoverCallback)
        }

        //checks
        if (AppPrefs.consumeNewInstallation(App.appContext())) {
            // When consumeNewInstallation returns true, this run skips the ad and reports the
            // no-takeover pair, then the post-takeover pair.
            Log.d("####TakeoverAd", "New installation, first run, not showing TakeoverAd")
            mIterateAnalytics.showSurvey("app_open_no_takeover")
            mInAppMessageAnalytics.logEvent("app_open_no_takeover")

            mIterateAnalytics.showSurvey("app_open_post_takeover")
            mInAppMessageAnalytics.logEvent("app_open_post_takeover")
            return
        }

        // Run counts 0, 1 and 2 skip the ad; a count of 3 or more moves on to the interval check.
        val runCount = AppPrefs.getRunCount(this)
        if (runCount < 3) {
            Log.d("####TakeoverAd", "Run only: $runCount")
            mIterateAnalytics.showSurvey("app_open_no_takeover")
            mInAppMessageAnalytics.logEvent("app_open_no_takeover")

            mIterateAnalytics.showSurvey("app_open_post_takeover")
            mInAppMessageAnalytics.logEvent("app_open_post_takeover")
            return
        }

        // A null debug value counts as false; true skips the interval check entirely.
        val forceShow = mDebugRepository.forceShow() ?: false
        Log.d("####TakeoverAd", "forceShow: $forceShow")
        if (!forceShow) {
            // With the default of 6 hours the interval is 21,600,000 ms, so if the ad was last
            // shown at 1,000,000 ms it shows again once now reaches 22,600,000.
            val interval =
                TimeUnit.HOURS.toMillis(mDebugRepository.intervalHours() ?: DEFAULT_INTERVAL_HOURS)
            val last = TvAdPrefs.getInterstitialLastShown(this)
            val now = System.currentTimeMillis()
            val shouldShow = last + interval <= now
            Log.d("####TakeoverAd", "shouldShow: $shouldShow, forceShow: $forceShow, last: $last, now: $now, interval: $interval")

            if (!shouldShow) {
                Log.d("####TakeoverAd", "doing return because of should show")

                mIterateAnalytics.showSurvey("app_open_no_takeover")
                mInAppMessageAnalytics.logEvent("app_open_no_takeover")

                mIterateAnalytics.showSurvey("app_open_post_takeover")
                mInAppMessageAnalytics.logEvent("app_open_post_takeover")

                // Unlike the earlier skips, this one also reports a failure to the activity, with
                // code -100.
                onAdFailed(
                    takeoverAd,
                    ResultCode.getNewInstance(
                        -100, "Should not show yet"
                    )
                )
                return
            }
        }
        val params: AdParams = AppNexusAdParams(mDebugRepository.getKeywords())
        //postDelayed
        val delay = TimeUnit.SECONDS.toMillis(
            mDebugRepository.delaySeconds()?.toLong() ?: DEFAULT_DELAY_SECONDS
        )
        Log.d("####TakeoverAd", "delay: $delay")
        // Posts the refresh on the container after the delay; the default of 1 second gives 1000
        // ms.
        container.postDelayed(
            { refreshTakeoverAd(params) },
            delay
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge drawing and the inset handling below apply only on API 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Pads the decor view by the status bar top inset and the navigation bar bottom inset,
            // paints the system-bar background color, and returns the insets unconsumed so child
            // views still receive them.
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
                val navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars())
                view.setBackgroundColor(resources.getColor(ColorIds.systemBarsBackground, null))
                view.setPadding(0, statusBarInsets.top, 0, navigationBarInsets.bottom)
                insets
            }
        }

        mIterateAnalytics.setup()
    }

    override fun getAdManager(): TvAdManager {
        return mAdManager
    }

    override fun onStart() {
        super.onStart()

        // Registers the activity for every ad's callbacks and for survey events; onStop removes
        // both again.
        mAdManager.addTvAdtechAdCallback(this)
        mIterateAnalytics.addEventListener(this)
    }

    override fun onStop() {
        // Also unregisters the takeover callback, so its handlers stop receiving ad events once
        // the activity stops.
        mAdManager.removeTvAdtechAdCallback(takeoverCallback)

        mAdManager.removeTvAdtechAdCallback(this)
        mIterateAnalytics.removeEventListener(this)
        super.onStop()
    }

    companion object {
        /**
         * Used when the debug repository returns null for the interval or the delay.
         */
        private val DEFAULT_INTERVAL_HOURS = 6L
        private val DEFAULT_DELAY_SECONDS = 1L
    }

    /**
     * These empty listener hooks let subclasses react only to the ad events they need.
     */
    override fun onAdSuccess(tvAdBanner: TvAdBanner) {
    }

    /**
     * Opens the cogwheel bottom sheet with an AD_ID argument, shown under the tag "cogwheel".
     */
    override fun onAdCogwheelClicked(tvAdBanner: TvAdBanner) {
        val args = Bundle().apply {
            putString("AD_ID", "")
        }
        val bottomSheet = CogwheelBottomSheetDialogFragment().apply {
            arguments = args
        }
        bottomSheet.show(supportFragmentManager, "cogwheel")
    }

    override fun onAdFailed(tvAdBanner: TvAdBanner, resultCode: ResultCode) {
    }

    override fun onAdCollapsed(tvAdBanner: TvAdBanner) {
    }

    override fun onAdStopped(tvAdBanner: TvAdBanner) {
    }

    override fun onAdLoaded(tvAdBanner: TvAdBanner) {
    }

    override fun onEvent(eventId: String) {
        // Shows a toast only when the value is exactly true; null counts as off.
        if (mDebugRepository.toastEventsEnabled() == true) {
            Toast.makeText(this, "Iterate Event: $eventId", Toast.LENGTH_SHORT).show()
        }
    }

}
