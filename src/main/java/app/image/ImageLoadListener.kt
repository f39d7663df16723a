/*
 * Image load callbacks; each defaults to a no-op, so implementers override only what they need.
 */
package app.image

import android.graphics.drawable.Drawable

interface ImageLoadListener {
    fun onResourceReady(result: Drawable) = Unit
    fun onLoadingPlaceholder(placeholder: Drawable) = Unit
    fun onLoadFailed(error: Drawable) = Unit
}
