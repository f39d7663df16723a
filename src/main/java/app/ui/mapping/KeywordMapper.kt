/*
 * Copies an API keyword's id, name, slug and type into a UiKeyword.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.Keyword

fun Keyword.map(): UiKeyword = UiKeyword(
    id = id,
    name = name,
    slug = slug,
    type = type
)
