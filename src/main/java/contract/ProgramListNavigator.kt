/*
 * Each method leads to one destination; openProgramCard needs the id, slug and title together, and
 * isStartPlayback is a mutable flag the implementation holds.
 */
package contract

/**
 * Where a program list screen leads: a sponsored list's web address, the play start lists, or a
 * program card's details.
 */
interface ProgramListNavigator {

    /** Set by the screen on tablets when it was opened from the play start. */
    var isStartPlayback: Boolean

    fun openUrl(url: String)

    fun openProgramLists()

    fun openProgramCard(id: String, slug: String, title: String)
}
