/*
 * A program entry shown as a list item; review and description are private, yet still take part in
 * equals, hashCode and toString.
 */
package programlists

import com.torlatra.app.play.programlists.presentation.model.PlayProvider
import items.UiItem

data class Program(
    val id: String,
    val title: String,
    val slug: String,
    val portraitImageUrl: String,
    val bradeVik: List<PlayProvider>,
    private val review: Review?,
    val imdbRating: Double,
    private val description: String
) : UiItem
