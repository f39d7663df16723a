/*
 * Declares every action the broadcast details screen can hand off: opening related screens, videos
 * and URLs, sharing, setting reminders and showing login prompts. Results come back later through
 * callbacks. A reminder reports through onSuccess or onError. Each login prompt runs its callback
 * when the user closes it without logging in.
 */
package broadcastdetails

import com.torlatra.app.core.api.models.UniversalLinkFormat

/** Navigation out of the broadcast details screen, as its navigator (ContentNavigatorImpl) does it. */
interface BroadcastDetailsPresenter {
    fun showCogwheel(creativeId: String)
    fun openProgramDetails(programId: String, programSlug: String)
    /**
     * The two callbacks sit between the required fields and the nullable endTime, title and
     * channelName, so positional callers must pass them in that order.
     */
    fun setReminder(
        id: String,
        startTime: Long,
        channelImgUrl: String,
        previousReminder: Int,
        programId: Int?,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        endTime: Long?,
        title: String?,
        channelName: String?,
    )
    fun showReminderLogin(onDismissedWithoutLogin: () -> Unit)
    fun showWatchlistLogin(onDismissedWithoutLogin: () -> Unit)
    fun showRecommendationLogin(isRecommendation: Boolean, onDismissedWithoutLogin: () -> Unit)
    fun openBroadcastDetails(broadcastId: String)
    fun openVideo(videoId: Int)
    fun openUrl(url: String)
    fun openProfileUrl()
    fun shareBroadcast(originalTitle: String, sharedTitle: String, sharedMessage: String, sharedUrl: String)
    fun openReview(url: String)
    fun openUniversalLink(ulf: UniversalLinkFormat)
    fun openParticipant(participantSlug: String)
    fun openGenrePlayStart(names: String?)
    fun openSubGenre(programType: String?)
    fun showLoginForRating(onDismissedWithoutLogin: () -> Unit)
    fun goBack()
    fun openChannel(channelId: Int)
}
