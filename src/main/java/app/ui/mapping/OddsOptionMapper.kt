/*
 * Maps an odds option to its UI form, with a click handler built from the source option.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.OddsOption

fun OddsOption.toUiOddsOption(onClickFnc: (OddsOption) -> (() -> Unit)): UiOddsOption =

UiOddsOption (
    id = id,
    value = value,
    label = label,
    clickoutLink = clickoutLink?.map(),
    onClick = onClickFnc(this)
)
