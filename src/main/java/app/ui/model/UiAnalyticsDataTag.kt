/*
 * Immutable type and value string pair; the empty companion allows companion extension functions.
 */
package app.ui.model

data class UiAnalyticsDataTag(
    val type: String,
    val value: String
) {
    companion object
}
