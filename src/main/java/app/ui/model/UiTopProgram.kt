/*
 * Identifies a program by type, numeric id, slug and title.
 */
package app.ui.model

import androidx.compose.runtime.Stable

@Stable
data class UiTopProgram(
    val type: String,
    val id: Int,
    val slug: String,
    val title: String
) {
    companion object
}
