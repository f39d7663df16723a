/*
 * Each tap logs a broadcast_click event under the category's title, labelled with the broadcast's
 * title. The tap is then forwarded to the listener if the listener is still set.
 */
package tracking;

import android.view.View;

import adapter.BroadcastClickListener;

import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Category;

/**
 * Tracks the taps on a category's broadcast rows and hands each tap on to the screen. After
 * release the taps are no longer handed on, so a destroyed screen is not called.
 */
public class TrackingHelper {

    private final Category category;
    private BroadcastClickListener<Broadcast> listener;

    public TrackingHelper(Category category, BroadcastClickListener<Broadcast> listener) {
        this.category = category;
        this.listener = listener;
    }

    public void onBroadcastClicked(View itemView, Broadcast broadcast) {
        // Tracking happens before the null check, so taps are still tracked after release.
        EventTracker.INSTANCE.trackEvent(category.getTitle(), "broadcast_click", broadcast.getTitle());
        if (listener != null) {
            listener.onBroadcastItemClicked(itemView, broadcast);
        }
    }

    /**
     * release can be called more than once, since it only clears the listener.
     */
    public void release() {
        listener = null;
    }
}
