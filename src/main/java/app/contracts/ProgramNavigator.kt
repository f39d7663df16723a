package app.contracts

import com.torlatra.app.core.api.models.UniversalLinkFormat

/**
 * Navigation operations that can be performed from the program details screen.
 */
interface ProgramNavigator {
    /** Opens a program */
    fun openProgram(programId: String, programSlug: String)
    /** Opens home screen */
    fun openHome()
    /** Adds a reminder */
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
        channelName: String,
    )
    /** Opens ad information */
    fun openAdInfo(creativeId: String)
    /** Opens a URL */
    fun openUrl(url: String)
    /** Opens a review's URL */
    fun openReview(url: String)
    /** Opens a universal link in the app */
    fun openUniversalLink(ulf: UniversalLinkFormat)
    /** Opens the video player for a video ID */
    fun openVideo(videoId: Int)
    /** Opens a broadcast by ID */
    fun openBroadcast(broadcastId: String)
    /** Opens a participant by slug */
    fun openParticipant(participantSlug: String)
    /** Shares content */
    fun shareContent(
        originalTitle: String,
        sharedTitle: String,
        sharedMessage: String,
        sharedUrl: String,
    )
    /** Shows login wall */
    fun requireLogin(onDismissedWithoutLogin: () -> Unit)
    /** Shows login wall, for a recommendation or not */
    fun requireLoginFor(isRecommendation: Boolean, onDismissedWithoutLogin: () -> Unit)
    /** Searches by the given names */
    fun searchNames(names: String)
    /** Shows another login wall */
    fun showLoginWall(onDismissedWithoutLogin: () -> Unit)
    /** Opens the listing of a program type */
    fun openProgramType(programType: String)
}
