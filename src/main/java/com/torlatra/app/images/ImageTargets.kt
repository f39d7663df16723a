/*
 * Provides one factory, callable from Java as a static method, that wraps an ImageView in a Glide
 * BitmapImageViewTarget.
 */
package com.torlatra.app.images

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * Targets that show a loaded bitmap in an image view with the view's own scale type, and the
 * error image with the scale type given for errors.
 */
object ImageTargets {

    @JvmStatic
    fun forImageView(imageView: ImageView, errorScaleType: ImageView.ScaleType): Target<Bitmap> {
        // Read once when the target is made. A success after an earlier failure therefore restores
        // the scale type the view had at that moment, not the error one.
        val scaleType = imageView.scaleType
        return object : BitmapImageViewTarget(imageView) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                // Both overrides set the scale type before calling super, so the drawable super
                // shows is laid out with it.
                imageView.scaleType = errorScaleType
                super.onLoadFailed(errorDrawable)
            }

            override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                imageView.scaleType = scaleType
                super.onResourceReady(resource, transition)
            }
        }
    }
}
