package app.ui.focus

import Df.e_2
import androidx.compose.ui.Modifier

/**
 * A Modifier element that onFocusEvent tells of each FocusState change.
 */
@e_2
interface FocusEventModifier : Modifier.Element {
    fun onFocusEvent(focusState: FocusState)
}
