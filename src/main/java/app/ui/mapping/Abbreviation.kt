/*
 * Holds an abbreviation string paired with an optional, nullable description.
 */
package app.ui.mapping

class Abbreviation(
    val abbreviation: String,
    val description: String?
)
