/*
 * Defines the closed set of favorite actions: a broadcast reminder with its id, times, title,
 * channel and placement; a program favorite with its id, slug, title and recommended flag; and a
 * sport-event reminder that carries no data.
 */
package action

/**
 * An action that an anonymous user started on the sport-event details screen. The view model
 * keeps it while the user logs in and runs it once the account is authenticated.
 */
sealed class FavoriteAction {

    class BroadcastReminder(
        val id: String,
        val startTime: Long,
        val channelImgUrl: String,
        val endTime: Long,
        val title: String,
        val channelName: String,
        val placement: String,
    ) : FavoriteAction()

    class Program(
        val programId: String,
        val programSlug: String,
        val programTitle: String,
        val isRecommended: Boolean,
    ) : FavoriteAction()

    object SportEventReminder : FavoriteAction()
}
