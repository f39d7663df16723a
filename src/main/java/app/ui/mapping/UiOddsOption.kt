/*
 * Display data for one odds choice; every field has a default, and onClick defaults to a no-op.
 */
package app.ui.mapping

import app.ui.model.UiUniversalLinkFormat

data class UiOddsOption(
    val id: String = "",
    val value: Float = 0f,
    val label: String? = "",
    val clickoutLink: UiUniversalLinkFormat? = null,
    val onClick: () -> Unit = {},
)
