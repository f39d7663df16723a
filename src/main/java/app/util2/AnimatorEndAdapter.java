/*
 * Animator listener base that ignores cancel and repeat events, leaving onAnimationStart and
 * onAnimationEnd for concrete subclasses to implement.
 */
package app.util2;

import android.animation.Animator;

public abstract class AnimatorEndAdapter implements Animator.AnimatorListener {

    @Override
    public void onAnimationCancel(Animator animation) {
        //ignored
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        //ignored
    }

}
