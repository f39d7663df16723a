/*
 * Replaces both width and height in a ViewGroup's current layout params.
 */
package app.extensions

import android.view.ViewGroup

fun ViewGroup.setLayoutSize(width: Int, height: Int) {
    this.layoutParams = this.layoutParams.apply {
        this.width = width;this.height = height
    }
}
