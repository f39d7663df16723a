/*
 * Declares details-screen callbacks: a loading query and two ways to open content.
 */
package app.details.ui

interface DetailsScreenEvents {
    fun isLoading(): Boolean
    fun openProgram(programId: String, slug: String)
    fun openSlug(slug: String)
}
