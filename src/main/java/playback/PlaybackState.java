/*
 * Pairs a broadcast with its play action; both are set once in the constructor and exposed only
 * through getters, so neither reference changes afterwards, and neither is checked for null.
 */
package playback;

import com.torlatra.app.api.v2.models.Broadcast;

/**
 * What the details page can play: the live broadcast shown, and how it is played.
 */
public class PlaybackState {

    /** How the page's play button plays its content. */
    public enum PlaybackAction {
        /** Played in the app's own player. */
        PLAY,
        /** Opened at a partner (click-out). */
        CLICK_OUT
    }

    private final Broadcast broadcast;
    private final PlaybackAction action;

    public PlaybackState(Broadcast broadcast, PlaybackAction action) {
        this.broadcast = broadcast;
        this.action = action;
    }

    public Broadcast getBroadcast() {
        return broadcast;
    }

    public PlaybackAction getAction() {
        return action;
    }
}
