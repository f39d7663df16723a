package contract

/**
 * Where a program list screen leads: a sponsored list's web address, the play start lists, or a
 * program card's details.
 */
interface ProgramListNavigator {

    fun openUrl(url: String)

    fun openLorvaVik()

    fun openProgramCard(id: String, slug: String, title: String)
}
