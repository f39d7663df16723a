/*
 * Sends survey events through the Iterate library. setup starts the library with the app context
 * and key; each showSurvey call rebuilds the user traits, passes them on, applies any debug
 * preview id, sends the event with the fragment manager and then tells the registered listeners.
 */
package app.survey

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.iteratehq.iterate.Iterate as c_2
import com.iteratehq.iterate.model.StringToAnyMap
import com.torlatra.app.account.AccountManager
import debug.DebugRepository

class SurveyManagerImpl(
    private val apiKey: String,
    private val applicationContext: Context,
    private val fragmentManager: FragmentManager,
    private val baseUserTraits: Map<String, String>,
    private val debugRepository: DebugRepository,
    private val accountManager: AccountManager
) : SurveyManager {

    /**
     * Listeners are notified in the order they were added.
     */
    private val listeners = mutableListOf<EventListener>()

    /**
     * Copies baseUserTraits, so the base map stays unchanged, and later keys override base ones:
     * base {plan=free} with dev mode on and no login gives plan=free, mode=dev, isLoggedIn=false.
     */
    private fun buildUserTraits(): StringToAnyMap {
        val updatedTraits = mutableMapOf<String, Any>()
        updatedTraits.putAll(baseUserTraits)

        if (debugRepository.isDevMode() == true) updatedTraits["mode"] = "dev"
        updatedTraits["isLoggedIn"] = accountManager.isLoggedIn

        val iterateTraits = StringToAnyMap(*updatedTraits.toList().toTypedArray())
        Log.i("####ITERATE", "UserTraits updated: $iterateTraits")
        return iterateTraits
    }

    override fun showSurvey(eventId: String) {
        // Traits are rebuilt on every call, so a login change since the last event is reflected.
        val currentTraits = buildUserTraits()
        c_2.q(currentTraits)

        val previewId = debugRepository.getPreviewId()
        // A null or blank preview id is skipped.
        if (!previewId.isNullOrBlank()) {
            c_2.u(previewId)
            Log.i("####ITERATE", "Preview ID found during setup, preview called with: $previewId")
        }

        c_2.w(eventId, fragmentManager)

        // Listeners run synchronously, after the event is sent.
        listeners.forEach { listener ->
            listener.onEvent(eventId)
        }
    }

    override fun setPreviewId(surveyId: String) {
        c_2.u(surveyId)
        Log.i("####ITERATE", "Preview ID set: $surveyId")
    }

    override fun setup() {
        c_2.s(applicationContext, apiKey, isDebug = false)
        Log.i("####ITERATE", "IterateAnalytics setup completed.")
    }

    override fun addEventListener(listener: EventListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            Log.i("####ITERATE", "Event listener added: ${listener.javaClass.simpleName}")
        }
    }

    override fun removeEventListener(listener: EventListener) {
        // Removes at most one matching entry, and the log line is written even when the listener
        // was not registered.
        listeners.remove(listener)
        Log.i("####ITERATE", "Event listener removed: ${listener.javaClass.simpleName}")
    }
}
