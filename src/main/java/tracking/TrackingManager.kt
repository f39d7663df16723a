package tracking

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Analytics set-up at start: Firebase Analytics gets the consent the user gave before it collects. */
object TrackingManager {

    fun initialize(
        context: Context,
        consents: Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>
    ) {
        AnalyticsTracker.initialize(context, consents)
    }
}
