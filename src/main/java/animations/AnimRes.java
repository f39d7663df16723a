/*
 * Exposes two fade animation ids as constants; the private constructor keeps the holder class from
 * being instantiated.
 */
package animations;

import com.torlatra.app.R;

/**
 * The animation resource ids that the code names through AnimRes; each is the entry that aapt
 * generates from src/main/res.
 */
public final class AnimRes {
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;

    private AnimRes() {
    }
}
