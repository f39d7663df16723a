/*
 * One static call that gives a tap its haptic tick and ignores a null view; VIRTUAL_KEY is the
 * feedback constant for on-screen button presses.
 */
package utils;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * The feedback that a tap on a toggle gives: a short haptic tick on the tapped view.
 */
public final class ClickFeedback {

    private ClickFeedback() {
    }

    public static void perform(View view) {
        if (view != null) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }
}
