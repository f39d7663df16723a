/*
 * Declares the module actions the home screen can request. One call shows a module's options menu
 * and passes a callback for each choice. The rest open destinations by id, slug, time or link, or
 * dismiss the menu.
 */
package home.modules

import com.torlatra.app.core.api.models.UniversalLinkFormat

interface ModuleOptions {

    /**
     * The caller supplies all five callbacks, so it decides what each menu entry does; isLoggedIn
     * is passed alongside onLogin.
     */
    fun showModuleOptions(
        iconUrl: String,
        title: String,
        isLoggedIn: Boolean,
        onLogin: (() -> Unit),
        onGoToMyModules: (() -> Unit),
        onDisable: (() -> Unit),
        onMoveToBottom: (() -> Unit),
        onMoveToTop: (() -> Unit)
    )

    fun openProgramDetails(programId: Int, slug: String)
    fun openBroadcast(broadcastId: String, programId: Int)
    fun dismissMenu()
    fun openChannelPage(slug: String)
    fun openGenre(id: Int)
    fun openSportEvent(welleNiaEventId: String)
    fun openChannelSchedule(channelSlug: String, scheduleTime: Long)
    fun openLogin(origin: String)
    fun openUniversalLink(ulf: UniversalLinkFormat)
}
