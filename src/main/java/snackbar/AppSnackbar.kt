/*
 * Wraps an optional Material Snackbar, so every call does nothing when make got no view.
 * Background colour and icon are only stored in fields and reach the bar when apply runs, while
 * styled, actions, swipe behaviour and margins act on it at once. Build with make, adjust, then
 * show.
 */
package snackbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.torlatra.app.R

/**
 * The app's short messages: a Material Snackbar with a string resource, shown on a view or on an
 * activity's content. [styled] gives it the app's snackbar colours. Without a view to show on, the
 * message is dropped.
 */
class AppSnackbar private constructor(private val snackbar: Snackbar?) {

    /**
     * Null means apply leaves the current tint in place.
     */
    private var backgroundColor: Int? = null
    /**
     * Zero means apply adds no icon.
     */
    private var iconRes = 0

    /** The app's snackbar colours. */
    fun styled(): AppSnackbar {
        snackbar?.let {
            it.setBackgroundTint(ContextCompat.getColor(it.context, R.color.snackbar_background))
            it.setActionTextColor(ContextCompat.getColor(it.context, R.color.snackbar_action_text))
        }
        return this
    }

    /** A colour, put on by [apply]. */
    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    /** A drawable shown before the text, put on by [apply]. */
    fun setIcon(resId: Int) {
        iconRes = resId
    }

    /** Puts the background colour and icon set above on the message. */
    fun apply() {
        snackbar?.let { bar ->
            backgroundColor?.let { bar.setBackgroundTint(it) }
            if (iconRes != 0) {
                // Relies on the bar's first child being the standard SnackbarContentLayout; any
                // other layout throws ClassCastException here.
                val content = (bar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
                content.messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                // The gap between icon and text equals the message view's start padding.
                content.messageView.compoundDrawablePadding = content.messageView.paddingStart
            }
        }
    }

    fun show() {
        snackbar?.show()
    }

    fun dismiss() {
        snackbar?.dismiss()
    }

    /**
     * Also true when there is no bar at all, so a dropped message counts as dismissed.
     */
    fun isDismissed(): Boolean = snackbar?.isShownOrQueued != true

    fun setAction(text: CharSequence, listener: View.OnClickListener) {
        snackbar?.setAction(text, listener)
    }

    fun hideAction() {
        // A null text removes the action button.
        snackbar?.setAction(null, null)
    }

    /** Whether the user may swipe the message away. */
    fun setCancelable(cancelable: Boolean) {
        // Replaces the whole behaviour on each call; only swipe dismissal is affected, while
        // timeouts and dismiss still work.
        snackbar?.behavior = object : BaseTransientBottomBar.Behavior() {
            override fun canSwipeDismissView(child: View): Boolean = cancelable
        }
    }

    /** The same margin on every side, in pixels. */
    fun setMargin(margin: Int) {
        (snackbar?.view?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(margin, margin, margin, margin)
    }

    /**
     * Overwrites only the bottom margin, so calling it after setMargin keeps the other three
     * sides.
     */
    fun setBottomOffset(offset: Int) {
        (snackbar?.view?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = offset
    }

    companion object {
        /** [duration] is a Snackbar duration (0 is Snackbar.LENGTH_LONG). */
        @JvmStatic
        fun make(view: View?, resId: Int, duration: Int): AppSnackbar =
            AppSnackbar(view?.let { Snackbar.make(it, resId, duration) })

        /**
         * Shows the message on the activity's content view.
         */
        @JvmStatic
        fun make(activity: Activity, resId: Int, duration: Int): AppSnackbar =
            make(activity.findViewById<View>(android.R.id.content), resId, duration)
    }
}
