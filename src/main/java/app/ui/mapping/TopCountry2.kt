/*
 * Holds one selectable country entry with its click callback; unlike its siblings, no field has a
 * default.
 */
package app.ui.mapping

data class TopCountry2(
    val name: String,
    val slug: String,
    val isSelected: Boolean,
    val onClick: () -> Unit
) {
    override fun toString(): String =
        "UiTopCountry(name=$name, slug=$slug, isSelected=$isSelected, onClick=$onClick)"
}
