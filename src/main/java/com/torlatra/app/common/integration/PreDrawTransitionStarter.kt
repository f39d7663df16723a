package com.torlatra.app.common.integration

import android.view.View
import android.view.ViewTreeObserver

/**
 * A [android.view.ViewTreeObserver.OnPreDrawListener] which starts the postponed enter
 * transition once the view is about to be drawn for the first time.
 * @property view the current view in the activity.
 * @property activity the current activity.
 */
class PreDrawTransitionStarter(private val view: View, private val activity: BaseActivity) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removed first so the transition is started only on the first draw.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        activity.startPostponedEnterTransition()
        // Returning true lets this frame draw.
        return true
    }
}
