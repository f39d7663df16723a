/*
 * Each call fills a Bundle with its non-null parameters as strings and logs it under an event
 * name. The event name is the category, or the given name, with every character other than a
 * letter, digit or underscore replaced by an underscore.
 */
package tracking

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlatra.app.App

/**
 * Category/action/label events of the view widgets, sent to Firebase Analytics.
 */
object EventTracker {

    /**
     * This is a getter, so FirebaseAnalytics.getInstance is called on every event rather than held
     * in a field.
     */
    private val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(App.context)

    fun trackEvent(category: String) = trackEvent(category, null, null)

    fun trackEvent(category: String, action: String?, label: String?) {
        val bundle = Bundle()
        action?.let { bundle.putString("action", it) }
        label?.let { bundle.putString("label", it) }
        // For example, the category "Sport News" is logged as "Sport_News", with action and label
        // added only when they are non-null.
        firebaseAnalytics.logEvent(category.toEventName(), bundle)
    }

    /** An event about one piece of content: its title and id. */
    fun trackContentEvent(eventName: String, title: String?, id: Any?) {
        val bundle = Bundle()
        title?.let { bundle.putString("title", it) }
        id?.let { bundle.putString("id", it.toString()) }
        firebaseAnalytics.logEvent(eventName.toEventName(), bundle)
    }

    fun trackProvider(provider: String) {
        // The event name "provider" is used as it is, without conversion.
        firebaseAnalytics.logEvent("provider", Bundle().apply { putString("provider", provider) })
    }

    /** Firebase event names are letters, digits and underscores. */
    private fun String.toEventName() = replace(Regex("[^A-Za-z0-9_]"), "_")
}
