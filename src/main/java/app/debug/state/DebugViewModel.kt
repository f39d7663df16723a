/*
 * Keeps the debug settings screen state and exposes it as a read-only StateFlow. observeSettings
 * loads settings from the repository on an IO thread, delivers them on the main thread, and merges
 * them into the state with each UI callback bound to a private handler. Each setter handler writes
 * one value to the repository and then calls observeSettings again, so the state reflects what was
 * stored. Nothing loads until observeSettings is called, and every subscription made there stays
 * in the composite until onCleared disposes it.
 */
package app.debug.state

import androidx.lifecycle.ViewModel
import android.util.Log
import app.debug.Analytics
import app.debug.DebugArguments
import app.debug.DebugRepository
import app.debug.Navigator
import app.survey.SurveyManager
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.torlatra.app.debug.data.DebugSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class DebugViewModel(
    private val arguments: DebugArguments,
    private val debugRepository: DebugRepository,
    private val analytics: Analytics,
    private val iterateAnalytics: SurveyManager
) : ViewModel() {

    /**
     * Assigned once in init from internalStateFlow, so observers cannot push values.
     */
    val state: StateFlow<DebugState>
    lateinit var uiEvent: Navigator
    /**
     * Collects every settings subscription so that onCleared can dispose all of them together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Mirrors the flow's value so that each copy() starts from the latest state.
     */
    private var internalState: DebugState = DebugState()
    private val internalStateFlow = MutableStateFlow(internalState)

    /**
     * Runs after the property initializers above, so internalStateFlow already exists here.
     */
    init {
        state = internalStateFlow
    }

    fun observeSettings() {
        // This local shadows the field, which is why the next step has to use this.disposable.
        val disposable =
            debugRepository.loadSettings().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ applySettings(it) }, { applyError(it) })

        disposable.addTo(this.disposable)
        // The installation ID is fetched again on every reload, not only the first time.
        fetchInstallationId()
    }

    private fun fetchInstallationId() {
        // The lookup is asynchronous, and the listener runs on both success and failure.
        FirebaseInstallations.getInstance().id
            .addOnCompleteListener { onTokenFetched(it) }
    }

    /**
     * Every state change goes through here, keeping the field and the flow in step; StateFlow does
     * not re-emit a value equal to the current one.
     */
    private fun updateState(nextState: DebugState) {
        internalState = nextState
        internalStateFlow.value = nextState
    }

    /**
     * Clears isLoading and rebuilds every callback on each successful load. Each UI callback is a
     * function reference to the handler that persists that value.
     */
    private fun applySettings(settings: DebugSettings) {
        updateState(
            internalState.copy(
                isLoading = false,
                onTakeoverShowAlwaysUpdated = ::toggleFeatureFlag,
                onTakeoverDelayUpdated = ::updateRefreshDelay,
                onTakeoverFrequencyUpdated = ::updateTimeoutMs,
                onPlacementUpdated = ::updatePlacementValues,
                onKeywordsUpdated = ::updateKeywordValues,
                onNewsletterEnabledUpdated = ::toggleVerboseToggle,
                onNewsletterShowAlwaysUpdated = ::toggleDeveloperModeToggle,
                onSimplifiedLoginEnabledUpdated = ::toggleFastModeToggle,
                onSimplifiedLoginFrequencyUpdated = ::updateCacheSize,
                onPulseIntervalUpdated = ::updateRetryCount,
                onPulseUnicornEnabledUpdated = ::toggleOptionPToggle,
                onIterateDeveloperModeUpdated = ::toggleEnableAdsToggle,
                settings = settings,
                onIterateSurveyPreviewIdUpdated = ::updateSurveyId,
                onIterateSurveyPreview = ::iterateEventType,
                onIterateToastEnabledUpdated = ::toggleIterateEvent,
                onIterateEventIdUpdated = ::updateIterateEventValue,
                onIterateEventSend = ::iterateStoredEventType,
                onAuthErrorDialogShowAlwaysUpdated = ::toggleIterateStoredEvent,
                onPlacementSuppressOthersUpdated = ::toggleDebugOverlayToggle
            )
        )
    }

    /**
     * Only error changes, so isLoading and any earlier settings stay as they were.
     */
    private fun applyError(error: Throwable) {
        updateState(
            internalState.copy(
                error = error
            )
        )
    }

    /**
     * A failed lookup only logs, and the previous id stays in the state.
     */
    private fun onTokenFetched(task: Task<String>) {
        if (task.isSuccessful) {
            // The result is read only on success, because Task.getResult throws when the task
            // failed.
            updateState(internalState.copy(id = task.result))
            Log.d("Firebase InstallationID", "Installation ID: ${task.result}")
        } else {
            Log.e("Firebase InstallationID", "Unable to get Installation ID")
        }
    }

    /**
     * Same pattern as the setters below: persist the value, then reload so the state shows what
     * the repository now holds.
     */
    private fun updateIterateEventValue(eventId: String) {
        debugRepository.setEventId(eventId)
        observeSettings()
    }

    // Triggers the stored survey, if one is set.
    private fun iterateEventType() {
        val surveyId = debugRepository.getSurveyId()
        // A null, empty or whitespace-only id, such as " ", does nothing.
        if (!surveyId.isNullOrBlank()) {
            iterateAnalytics.setPreviewId(surveyId)
        }
    }

    private fun toggleIterateEvent(value: Boolean) {
        debugRepository.setIterateEventEnabled(value)
        observeSettings()
    }

    private fun updateSurveyId(surveyId: String) {
        debugRepository.setSurveyId(surveyId)
        observeSettings()
    }

    private fun updateRefreshDelay(value: Long) {
        debugRepository.setRefreshDelay(value)
        observeSettings()
    }

    private fun updateTimeoutMs(value: Long) {
        debugRepository.setTimeoutMs(value)
        observeSettings()
    }

    private fun updatePlacementValues(placement: Map<String, Any?>) {
        debugRepository.setPlacementValues(placement)
        observeSettings()
    }

    private fun updateKeywordValues(keywords: Map<String, Any?>) {
        debugRepository.setKeywords(keywords)
        observeSettings()
    }

    private fun toggleFeatureFlag(value: Boolean) {
        debugRepository.setFeatureFlag(value)
        observeSettings()
    }

    private fun toggleVerboseToggle(value: Boolean) {
        debugRepository.setVerbose(value)
        observeSettings()
    }

    private fun toggleDeveloperModeToggle(value: Boolean) {
        debugRepository.setDeveloperMode(value)
        observeSettings()
    }

    private fun toggleFastModeToggle(value: Boolean) {
        debugRepository.setFastMode(value)
        observeSettings()
    }

    private fun updateCacheSize(value: Long) {
        debugRepository.setCacheSize(value)
        observeSettings()
    }

    private fun updateRetryCount(value: Long) {
        debugRepository.setRetryCount(value)
        observeSettings()
    }

    private fun toggleOptionPToggle(value: Boolean) {
        debugRepository.setOptionP(value)
        observeSettings()
    }

    private fun toggleEnableAdsToggle(value: Boolean) {
        debugRepository.setEnableAds(value)
        observeSettings()
    }

    // Sends the stored event, if one is set.
    private fun iterateStoredEventType() {
        val eventId = debugRepository.getEventId()
        // As with the survey id, a blank or null event id sends nothing.
        if (!eventId.isNullOrBlank()) {
            iterateAnalytics.showSurvey(eventId)
        }
    }

    private fun toggleIterateStoredEvent(value: Boolean) {
        debugRepository.setIterateStoredEventEnabled(value)
        observeSettings()
    }

    private fun toggleDebugOverlayToggle(value: Boolean) {
        debugRepository.setDebugOverlay(value)
        observeSettings()
    }

    /**
     * Disposes all settings subscriptions, so later loads are not delivered to this instance.
     */
    override fun onCleared() {
        disposable.dispose()
    }
}
