package app.details.model

/**
 * Listener to handle the selection of a program.
 */
internal interface ProgramClickListener {

    /**
     * Callback for when a program is clicked.
     *
     * @param slug the slug of the program.
     * @param programId the unique identifier for the program.
     */
    fun onProgramClick(slug: String?, programId: String?)
}
