package app.ui.mapping

import com.torlatra.app.core.api.models.ColorSet
import com.torlatra.app.core.api.models.Image
import com.torlatra.app.core.api.models.UniversalLinkFormat

/**
 * Data class whose equality covers the onClick lambda, so two instances with separate lambdas
 * never compare equal.
 */
data class UiSportArticle(
    val title: String,
    val image: Image,
    val providerName: String,
    val providerBrandColor: ColorSet,
    val publicationDate: Long,
    val cta: UniversalLinkFormat,
    val onClick: () -> Unit
)

// The name that the mappers and screens use for UiSportArticle
typealias SportArticle2 = UiSportArticle
