/*
 * Declares the navigation, reminder, login and sharing actions the details screen can request.
 * Every method returns Unit, so any outcome reaches the caller only through the callbacks it
 * passes in.
 */
package app.ui.contract

import com.torlatra.app.core.api.models.UniversalLinkFormat

interface BroadcastDetailsPresenter {
    fun navigateBack()

    fun openNames(names: String)

    fun openProgramType(programType: String)

    /**
     * The outcome comes back only through onSuccess or onError. programId and endTime may be null.
     */
    fun addReminder(
        id: String,
        startTime: Long,
        channelImgUrl: String,
        previousReminder: Int,
        programId: Int?,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        endTime: Long?,
        title: String,
        channelName: String
    )

    /**
     * Removal needs only the broadcast id, while addReminder takes the full schedule and channel
     * details.
     */
    fun removeReminder(broadcastId: String)

    fun openUrl(url: String)

    fun openUniversalLink(ulf: UniversalLinkFormat)

    /**
     * Videos are addressed by an Int id, creatives by a String.
     */
    fun openVideo(videoId: Int)

    fun openCreative(creativeId: String)

    fun openParticipant(participantSlug: String)

    /**
     * Needs both the id and the slug, while openParticipant takes only a slug.
     */
    fun openProgram(programId: String, programSlug: String)

    fun openExternalUrl(url: String)

    /**
     * onDismissedWithoutLogin runs when the login prompt closes and the user has not logged in.
     */
    fun loginForFavorite(onDismissedWithoutLogin: () -> Unit)

    fun loginForReminder(onDismissedWithoutLogin: () -> Unit)

    /**
     * Takes the same dismissal callback as the favourite and reminder logins, plus the
     * isRecommendation flag.
     */
    fun loginForRecommendation(isRecommendation: Boolean, onDismissedWithoutLogin: () -> Unit)

    /**
     * The original title is kept apart from the text actually shared.
     */
    fun shareContent(
        originalTitle: String,
        sharedTitle: String,
        sharedMessage: String,
        sharedUrl: String
    )
}
