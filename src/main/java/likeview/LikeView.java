package likeview;

/**
 * The like/dislike buttons of a program, as their presenter sees them.
 */
public interface LikeView {

    /** Told when a login ends while the view is attached; true when the user is now logged in. */
    void onLoginResult(boolean isLoggedIn);
}
