/*
 * Declares navigation actions: opening screens, links, content by id or slug, sharing, login
 * prompts and reminder dialogs. Callers pass callbacks for outcomes they must react to, such as a
 * login prompt dismissed without logging in.
 */
package app.navigation4

import com.torlatra.app.core.api.models.UniversalLinkFormat
import app.reminders3.ReminderType

interface NavigationHandler {
    fun openLinkedContent(ulf: UniversalLinkFormat)

    fun openMainScreen()

    fun openAdCreative(creativeId: String)

    fun openProgram(programId: String, programSlug: String)

    fun openSearch()

    fun openBroadcast(broadcastId: String)

    /**
     * Sport occasions are addressed by three slugs: sport, tournament and occasion.
     */
    fun openSportOccasion(sportSlug: String, tournamentSlug: String, occasionSlug: String)

    fun openWebUrl(url: String)

    fun shareContent(originalTitle: String, sharedTitle: String, sharedMessage: String, sharedUrl: String)

    fun openUrlInApp(url: String)

    fun openUniversalLink(ulf: UniversalLinkFormat)

    fun openFavourite(id: String)

    fun showLoginPrompt(onDismissedWithoutLogin: () -> Unit)

    fun showLoginPromptFor(isRecommendation: Boolean, onDismissedWithoutLogin: () -> Unit)

    fun openDeepLink(ulf: UniversalLinkFormat)

    /**
     * Type defaults to a sport event reminder, and endTime, title and channelName default to null
     * so callers may omit them.
     */
    fun goToRemindDialog(
        type: ReminderType = ReminderType.SportEventType,
        id: String,
        startTime: Long?,
        previousReminder: Int,
        channelImgUrl: String,
        programId: Int?,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        endTime: Long? = null,
        title: String? = null,
        channelName: String? = null
    )
}
