package tracking

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.bundle.BundleBuilder
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.torlatra.app.App
import com.torlatra.app.TvLogger
import tagging.SifoTagging

/**
 * Analytics wrapper for FirebaseAnalytics.
 */
object AnalyticsTracker {

    // Firebase Analytics
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Last consent map applied; null until the first update, so the first call always pushes
     * consents to Firebase.
     */
    private var userConsents: Map<ConsentType, ConsentStatus>? = null

    /**
     * Whether the user has granted permission to track basic user interactions.
     */
    var isAnalyticsGranted = false
        private set

    /**
     * **MUST** be called before any other interactions with this tracker. Otherwise, [updateConsents] throws
     * [IllegalStateException] and events are not tracked.
     */
    fun initialize(context: Context, userConsents: Map<ConsentType, ConsentStatus>) {
        // Must be assigned before updateConsents, which throws when this is null and the map has
        // changed.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        updateConsents(userConsents)
    }

    /**
     * Call every time privacy options are updated.
     */
    fun updateConsents(userConsents: Map<ConsentType, ConsentStatus>) {
        // Firebase is only touched when the map differs; repeating an identical map skips it and
        // cannot throw.
        if (this.userConsents != userConsents) {
            val consents = firebaseAnalytics
                ?: throw IllegalStateException("FirebaseAnalytics not initialized")
            // A consent type missing from the map is left out of the consent sent.
            consents.setConsent(ConsentBuilder().apply {
                userConsents[ConsentType.ANALYTICS_STORAGE]?.let { analyticsStorage = it }
                userConsents[ConsentType.AD_STORAGE]?.let { adStorage = it }
                userConsents[ConsentType.AD_USER_DATA]?.let { adUserData = it }
                userConsents[ConsentType.AD_PERSONALIZATION]?.let { adPersonalization = it }
            }.asMap())
            consents.setAnalyticsCollectionEnabled(userConsents[ConsentType.ANALYTICS_STORAGE] == ConsentStatus.GRANTED)
        }

        // Refreshed on every call; an absent or non-granted analytics entry gives false.
        this.isAnalyticsGranted =
            userConsents[ConsentType.ANALYTICS_STORAGE] == ConsentStatus.GRANTED
        this.userConsents = userConsents
    }

    /**
     * Track a firebase analytics event with a given list of [parameters].
     */
    fun trackEvent(eventName: String, parameters: List<Pair<String, String>>) {
        firebaseAnalytics?.run {
            val bundle = Bundle()
            // Bundle keys are unique, so a repeated parameter name keeps only its last value.
            parameters.forEach { parameter ->
                bundle.putString(parameter.first, parameter.second)
            }
            logEvent(eventName, bundle)
        } ?: run {
            TvLogger.logInfo("analytics", "FirebaseAnalytics not initialized")
            // Returns before the debug log, so that log appears only for events actually sent.
            return
        }

        Log.d("analytics", "GA4 event: $eventName, parameters=$parameters")
    }

    /**
     * Track screen name and categories.
     */
    fun trackScreen(
        screenName: String,
        isLoggedIn: Boolean,
        categories: Array<String> = arrayOf(screenName),
        tournament: String? = null,
        occasion: String? = null
    ) {
        val analyticsInstance = firebaseAnalytics
        if (analyticsInstance == null) {
            TvLogger.logInfo("analytics", "FirebaseAnalytics not initialized")
            return
        }

        // An empty name skips both the screen_view event and the Sifo categories.
        if (screenName.isNotEmpty()) {
            val bundler = BundleBuilder().apply {
                addString("screen_name", screenName)
                addString("logged_in", isLoggedIn.toString())
                tournament?.let { addString("tournament", it) }
                occasion?.let { addString("occasion", it) }
            }
            analyticsInstance.logEvent("screen_view", bundler.bundle)

            TvLogger.logInfo(
                "analytics",
                "GA4 screen_name: $screenName | logged_in: $isLoggedIn"
            )

            trackCategories(categories)
        }
    }

    /**
     * Track a set of categories with Sifo, if the user allows it.
     */
    fun trackCategories(categories: Array<String>) {
        // Runs whether or not Firebase was initialized; only the stored analytics consent decides.
        App.appComponent.privacySettings().getConsents().apply {
            if (analytics == true) {
                TvLogger.logInfo(
                    "analytics",
                    "track Sifo categories: %s",
                    categories.joinToString(", ")
                )

                SifoTagging.sendCategories(categories)
            }
        }
    }


    /** A click-out to a play provider, with its category (click-out enabled or not) and title. */
    fun logClickOut(category: String, title: String?, provider: String) {
        trackEvent("click_out", listOf("category" to category, "title" to title.orEmpty(), "provider" to provider))
    }

    fun trackSimpleEvent(eventName: String) {
        firebaseAnalytics ?: run {
            TvLogger.logInfo("analytics", "FirebaseAnalytics not initialized")
            return
        }
        // Firebase is only checked here; the event itself goes through EventTracker.
        EventTracker.trackEvent(eventName)
    }
}
