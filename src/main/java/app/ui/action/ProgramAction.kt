/*
 * Sealed set of actions on a program, so an exhaustive when covers five cases: the NoneAction
 * singleton, Reminder, Favorite, and Like and Dislike, which both wrap a RatingResult.
 */
package app.ui.action

import com.torlatra.app.rating.data.model.RatingResult

sealed interface ProgramAction {
    object NoneAction : ProgramAction

    data class Reminder(
        val id: String,
        val startTime: Long,
        val channelImgUrl: String,
        val endTime: Long,
        val title: String,
        val channelName: String,
        val placement: String
    ) : ProgramAction

    data class Favorite(
        val programId: String,
        val programSlug: String,
        val programTitle: String,
        val isRecommended: Boolean
    ) : ProgramAction

    data class Like(val ratingResult: RatingResult) : ProgramAction
    data class Dislike(val ratingResult: RatingResult) : ProgramAction
}
