package app.ui.mapping

/**
 * Color sets for a bet's background, border, text and button label, each with an inactive
 * counterpart; every field defaults to UiColorSet().
 */
data class UiBetColors(
    val betBackgroundColor: UiColorSet = UiColorSet(),
    val betBorderColor: UiColorSet = UiColorSet(),
    val betTextColor: UiColorSet = UiColorSet(),
    val betInactiveBackgroundColor: UiColorSet = UiColorSet(),
    val betInactiveTextColor: UiColorSet = UiColorSet(),
    val betInactiveBorderColor: UiColorSet = UiColorSet(),
    val betButtonLabelColor: UiColorSet = UiColorSet(),
    val betButtonInactiveLabelColor: UiColorSet = UiColorSet(),
)
