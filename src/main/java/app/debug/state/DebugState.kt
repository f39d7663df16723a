/*
 * Holds the screen state for the debug settings: a loading flag, an optional error, the loaded
 * settings and one callback per editable setting, each defaulting to a no-op. The error is
 * reported once through handle, after which isHandled returns true.
 */
package app.debug.state

import android.util.Log

import com.torlatra.app.debug.data.DebugSettings

/**
 * Callbacks are compared by reference in equals, so states built with new lambda instances are
 * unequal even when their data matches.
 */
data class DebugState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val settings: DebugSettings? = null,

    // Events
    val onTakeoverShowAlwaysUpdated: (Boolean) -> Unit = {},
    val onTakeoverDelayUpdated: (Long) -> Unit = {},
    val onTakeoverFrequencyUpdated: (Long) -> Unit = {},

    val onPlacementUpdated: (Map<String, String>) -> Unit = {},
    val onKeywordsUpdated: (Map<String, String>) -> Unit = {},

    val onNewsletterEnabledUpdated: (Boolean) -> Unit = {},
    val onNewsletterShowAlwaysUpdated: (Boolean) -> Unit = {},

    val onSimplifiedLoginEnabledUpdated: (Boolean) -> Unit = {},
    val onSimplifiedLoginFrequencyUpdated: (Long) -> Unit = {},

    val onPulseIntervalUpdated: (Long) -> Unit = {},
    val onPulseUnicornEnabledUpdated: (Boolean) -> Unit = {},

    val onIterateDeveloperModeUpdated: (Boolean) -> Unit = {},
    val onIterateSurveyPreviewIdUpdated: (String) -> Unit = {},
    val onIterateSurveyPreview: () -> Unit = {},
    val onIterateToastEnabledUpdated: (Boolean) -> Unit = {},
    val onIterateEventIdUpdated: (String) -> Unit = {},
    val onIterateEventSend: () -> Unit = {},

    val onAuthErrorDialogShowAlwaysUpdated: (Boolean) -> Unit = {},
    val onPlacementSuppressOthersUpdated: (Boolean) -> Unit = {},
    val id: String = "",
) {
    // Declared outside the constructor, so equals, hashCode and copy ignore it, and a copied state
    // starts unhandled again.
    private var errorHandled = false

    /** A state is handled once its error, if it has one, has been reported. */
    fun isHandled(): Boolean = error == null || errorHandled

    fun handle() {
        // After this, isHandled returns true whether or not error is null.
        errorHandled = true
        Log.e("DebugState", "Could not load the debug settings", error)
    }
}
