/*
 * Holds a program's name, logos and season range, keeping id, slug and description private.
 */
package app.ui.mapping

import app.ui.model.UiLogos

class ProgramInfo2(
    private val id: Int,
    val name: String,
    private val slug: String,
    private val description: String,
    val logos: UiLogos?,
    val season: UiSeasonRange?
)
