/*
 * Pairs a private name with a private slug, exposing neither.
 */
package app.ui.mapping

class NameSlug(
    private val name: String,
    private val slug: String
)
