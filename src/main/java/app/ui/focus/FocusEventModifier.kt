/*
 * Deprecated Compose modifier element whose callback is handed a FocusState.
 */
package app.ui.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import java.lang.Deprecated as e_2

@e_2
interface FocusEventModifier : Modifier.Element {
    fun onFocusEvent(focusState: FocusState)
}
