/*
 * Waits for the bottom-bar hide animation started by the filter button, then reloads the
 * fragment's broadcasts with a transparent overlay.
 */
package app.ui.broadcast;

import android.animation.Animator;

class FilterAnimationEndListener implements Animator.AnimatorListener {
    final BroadcastRecyclerFragment fragment;

    FilterAnimationEndListener(BroadcastRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Android also calls this after a cancel, so the reload still runs when a newer bar animation
     * cancels this one.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        final boolean showTransparentOverlay = true;
        fragment.reloadBroadcasts(/* showTransparentOverlay = */ showTransparentOverlay);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
