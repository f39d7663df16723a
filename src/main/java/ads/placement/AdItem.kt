/*
 * List item that carries an ad's request metadata together with its view data.
 */
package ads.placement

import ui.UiItem

data class AdItem(
    val metaData: AdMetaData,
    val viewData: AdViewData
) : UiItem
