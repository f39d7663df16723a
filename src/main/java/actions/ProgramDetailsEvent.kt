package actions

/**
 * One-off events the program details view model sends to its screen: login changes, and the
 * outcome of a like, dislike, favourite or reminder action.
 */
sealed class ProgramDetailsEvent {
    class LoggedIn : ProgramDetailsEvent()
    class LoginCancelled : ProgramDetailsEvent()
    class LikeChanged(val isLiked: Boolean) : ProgramDetailsEvent()
    class DislikeChanged(val isDisliked: Boolean) : ProgramDetailsEvent()
    class FavoriteChanged(val isFavorite: Boolean) : ProgramDetailsEvent()
    class ReminderSet : ProgramDetailsEvent()
}
