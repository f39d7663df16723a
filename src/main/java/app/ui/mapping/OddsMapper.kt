package app.ui.mapping

import com.torlatra.app.core.api.models.Odds
import com.torlatra.app.core.api.models.OddsOption

/**
 * Maps [Odds] API model to [OddsUi].
 */
fun Odds.toOddsUi(
    onOddsOptionClickFnc: (OddsOption) -> () -> Unit
): OddsUi = OddsUi(
    oddsProvider = this.provider,
    id = this.externalId,
    url = this.url,
    oddsMarkets = this.options.map { it.toUiOddsOption(onOddsOptionClickFnc) }
)
