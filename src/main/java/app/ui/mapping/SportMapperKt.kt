/*
 * Maps an API sport to page metadata; arguments pass by position, so their order matters.
 */
package app.ui.mapping

import app.ui.model.UiPageMeta
import com.torlatra.app.core.api.models.Sport

fun Sport.toSport(): UiPageMeta = UiPageMeta(
	name,
	slug,
	description,
	metaDescription
)
