package app.ui.mapping

import app.ui.model.UiUniversalLinkFormat
import com.torlatra.app.core.api.models.UniversalLinkFormat

/**
 * Every field is copied as is, including filters, so the UI link keeps what is needed to resolve
 * the target.
 */
fun UniversalLinkFormat.map(): UiUniversalLinkFormat = UiUniversalLinkFormat(
    type = type,
    id = id,
    slug = slug,
    providerName = providerName,
    providerId = providerId,
    url = url,
    filters = filters
)

/** The same mapping, in the form that the sport and partner mappers call. */
object UniversalLinkFormatMapper {
    fun map(input: UniversalLinkFormat): UiUniversalLinkFormat = input.map()
}
