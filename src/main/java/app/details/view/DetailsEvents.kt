/*
 * Declares user actions on details: select by id, go back, open a program or slug.
 */
package app.details.view

interface DetailsEvents {
    fun onSelect(id: String)
    fun onBack()
    fun openProgram(programId: String, slug: String)
    fun openSlug(slug: String)
}
