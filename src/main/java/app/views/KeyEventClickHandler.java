package app.views;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class KeyEventClickHandler {

    // Sends an onClick event to the listener when the back key is released.
    private ViewGroup container;
    private View.OnClickListener clickListener;

    public KeyEventClickHandler(ViewGroup container, View.OnClickListener clickListener) {
        this.container = container;
        this.clickListener = clickListener;
    }

    // Returns true if the event was handled, false if no listener is set,
    // and null if the event is not a back key release.
    public Boolean handleKeyEvent(KeyEvent event) {
        // Back key down events and all other keys fall through to null. This lets callers tell an
        // ignored event apart from a missing listener.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_UP:
                    if (clickListener != null) {
                        // The container is passed as the clicked view, not the view that received
                        // the key.
                        clickListener.onClick(container);
                        return true;
                    }
                    return false;
            }
        }
        return null;
    }
}
