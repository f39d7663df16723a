/*
 * observe takes the current state as the baseline, then a global-layout listener recomputes it
 * after every layout and reports only changes; setListener is another name for observe. A null
 * activity, or one whose content view is missing, registers nothing. The listener is removed on
 * destroy only for activities that are LifecycleOwners.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells whether the soft keyboard is open: after each layout of the activity's content it compares
 * the visible part of the window with the content's height, and calls the listener when the answer
 * changes (not for the first layout). The listener is dropped when the activity is destroyed.
 */
object KeyboardVisibility {
    /** The keyboard counts as open when it covers more than this share of the content. */
    private const val OPEN_RATIO = 0.15

    @JvmStatic
    fun observe(activity: Activity?, listener: (Boolean) -> Unit) {
        val root = activity?.findViewById<View>(android.R.id.content) ?: return
        var open = isOpen(root)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val nowOpen = isOpen(root)
            if (nowOpen != open) {
                open = nowOpen
                listener(nowOpen)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }

    @JvmStatic
    fun setListener(activity: Activity?, listener: (Boolean) -> Unit) = observe(activity, listener)

    private fun isOpen(root: View): Boolean {
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val height = root.rootView.height
        // Example: a height of 2000 with a visible bottom of 1200 leaves 800, which is above 300,
        // so the keyboard counts as open; a bottom of 1900 leaves 100, which counts as closed. A
        // height of 0, before the first layout, always reads closed.
        return height > 0 && height - visible.bottom > height * OPEN_RATIO
    }
}
