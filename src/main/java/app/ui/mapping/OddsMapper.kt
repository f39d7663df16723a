package app.ui.mapping

import com.torlatra.app.core.api.models.Odds
import com.torlatra.app.core.api.models.OddsOption

/**
 * Maps [Odds] API model to [OddsUi].
 */
fun Odds.toOddsUi(
    onOddsOptionClickFnc: (OddsOption) -> () -> Unit
): OddsUi = OddsUi(
    provider = this.provider,
    externalId = this.externalId,
    url = this.url,
    options = this.options.map { it.toUiOddsOption(onOddsOptionClickFnc) }
)
