package interaction

/**
 * One-off events the broadcast details view model sends to its screen: login changes, and the
 * outcome of a like, dislike, favourite or reminder action.
 */
sealed class BroadcastDetailsEvent {
    class UserLoggedIn : BroadcastDetailsEvent()
    class UserLoggedOut : BroadcastDetailsEvent()
    class LikeChanged(val isLiked: Boolean) : BroadcastDetailsEvent()
    class DislikeChanged(val isDisliked: Boolean) : BroadcastDetailsEvent()
    class FavoriteChanged(val isFavorite: Boolean) : BroadcastDetailsEvent()
    class ReminderSet : BroadcastDetailsEvent()
}
