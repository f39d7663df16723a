/*
 * Collects the details screen's outgoing actions in one interface: opens by id or slug, three
 * universal link variants, sharing, the login wall and reminders. No call returns anything;
 * outcomes come back only through the lambdas given to the login and reminder calls.
 */
package navigation

import app.reminders3.ReminderType
import com.torlatra.app.core.api.models.UniversalLinkFormat

/**
 * Navigation from the sport event details: other screens, links, sharing, the login wall and
 * reminders. app.navigation3.NavigationRouter implements it on the hosting fragment.
 */
interface Navigator {
    fun openHome()
    fun openAdInfo(creativeId: String)
    fun openProgram(programId: String, programSlug: String)
    fun openFeed()
    fun openBroadcast(broadcastId: String)
    fun openParticipant(id: String)
    fun openUrl(url: String)
    fun shareContent(originalTitle: String, sharedTitle: String, sharedMessage: String, sharedUrl: String)
    fun openExternalUrl(url: String)
    fun openUniversalLink(ulf: UniversalLinkFormat)
    fun viewUniversalLink(ulf: UniversalLinkFormat)
    fun openUniversalLinkInBrowser(ulf: UniversalLinkFormat)
    fun openSportListing(sportSlug: String?, tournamentSlug: String?, occasionSlug: String?)
    fun requireLogin(onDismissedWithoutLogin: () -> Unit)
    /**
     * Differs from requireLogin only by the recommendation flag; the lambda is for a login wall
     * closed without a login.
     */
    fun requireLoginFor(isRecommendation: Boolean, onDismissedWithoutLogin: () -> Unit)
    /**
     * Start and end time, channel image, program id, title and channel name may be null; onSuccess
     * or onError reports the result.
     */
    fun addReminder(
        type: ReminderType,
        id: String,
        startTime: Long?,
        previousReminder: Int,
        channelImgUrl: String?,
        programId: Int?,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        endTime: Long?,
        title: String?,
        channelName: String?,
    )
}
