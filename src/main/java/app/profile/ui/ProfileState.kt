/*
 * Applies a transform to a profile state flow's current value.
 */
package app.profile.ui

import kotlinx.coroutines.flow.MutableStateFlow

fun MutableStateFlow<ProfileUiModel>.updateState(to: (ProfileUiModel) -> ProfileUiModel) {
    value = to(value)
}
