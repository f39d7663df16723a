/*
 * Resizes a DialogFragment's window. The dialog and its window must already exist, or the cast of
 * null attributes throws.
 */
package app.extensions

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

fun DialogFragment.setDialogSize(width: Int = MATCH_PARENT, height: Int = MATCH_PARENT) {
    val params = dialog?.window?.attributes
    params?.width = width
    params?.height = height
    dialog?.window?.attributes = params as WindowManager.LayoutParams
}
