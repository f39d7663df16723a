// Stand-in for the Iterate (in-app surveys) SDK, which no registry here serves: only the members this app calls.
package com.iteratehq.iterate

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.iteratehq.iterate.model.StringToAnyMap

/**
 * The SDK's entry point (members named as the app calls them). There is no survey service: events
 * show no survey, and traits and previews are not sent anywhere.
 */
object Iterate {

    /** Sets up the SDK with the API key. */
    fun s(context: Context, apiKey: String, isDebug: Boolean = false) {
    }

    /** Sets the user traits. */
    fun q(userTraits: StringToAnyMap) {
    }

    /** Asks for a preview of the survey. */
    fun u(surveyId: String) {
    }

    /** Sends an event, which may show a survey in the fragment manager: none is shown. */
    fun w(eventName: String, fragmentManager: FragmentManager) {
    }
}
