/*
 * Maps an API SportArticle to SportArticle2, copying every field unchanged, image and cta
 * included.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.SportArticle

/**
 * The click handler is built once, at mapping time, from this article.
 */
public fun SportArticle.toArticle(onClickFnc: SportArticle.() -> () -> Unit): SportArticle2 = SportArticle2(
    title = this@toArticle.title,
    image = this@toArticle.image,
    providerName = this@toArticle.providerName,
    providerBrandColor = this@toArticle.providerBrandColor,
    publicationDate = this@toArticle.publicationDate,
    cta = this@toArticle.cta,
    onClick = onClickFnc()
)
