/*
 * Keeps an InputSource in Compose state, so composables that read value recompose when it changes.
 * The filter can veto updates.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class MutableInputSource(value: InputSource, private val filter: (InputSource) -> Boolean): InputSourceProvider {
    private val state = mutableStateOf(value)
    /**
     * Unwraps to the raw code, so Keyboard reads as 2.
     */
    override val value: Int
        get() = state.value.value

    fun setValue(newInputSource: InputSource) {
        // A rejected source is dropped silently and the previous value stays.
        if (filter(newInputSource)) {
            state.value = newInputSource
        }
    }
}
