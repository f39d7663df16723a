/*
 * Converts between dp and px using the system display density, truncating the result; at density
 * 2.75, 10.dpToPx() gives 27.
 */
package app.extensions

import android.content.res.Resources

fun Int.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.pxToDp(): Int =
    (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.remainingScreenHeight(): Int =
    Resources.getSystem().displayMetrics.heightPixels - this
