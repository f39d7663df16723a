package callbacks

/**
 * Callback for selecting a program by slug and id, both of which may be null.
 */
interface ProgramNavigator {
    fun onProgramSelected(slug: String?, programId: String?)
}
