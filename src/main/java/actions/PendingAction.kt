/*
 * Defines the closed set of actions that can wait for a login: Like and Dislike wrap a rating
 * result, Favorite names a program and its recommended flag, and Reminder carries a broadcast's
 * id, times, title, channel and placement.
 */
package actions

import com.torlatra.app.rating.data.model.RatingResult

/**
 * An action that an anonymous user started on a details screen and that waits for the login:
 * the view model keeps it and runs it again once a logged-in user arrives.
 */
sealed class PendingAction {
    class Like(val ratingResult: RatingResult) : PendingAction()

    class Dislike(val ratingResult: RatingResult) : PendingAction()

    class Favorite(
        val programId: String,
        val programSlug: String,
        val programTitle: String,
        val isRecommended: Boolean
    ) : PendingAction()

    class Reminder(
        val id: String,
        val startTime: Long,
        val channelImgUrl: String,
        val endTime: Long,
        val title: String,
        val channelName: String,
        val placement: String
    ) : PendingAction()
}
