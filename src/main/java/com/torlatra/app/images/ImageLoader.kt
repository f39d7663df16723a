/*
 * Loads images through Glide into views, into callbacks, or synchronously as a bitmap. Chained
 * setters store blur, center-crop, scale type and fade-in options in mutable fields that loadImage
 * reads while building its request. After each load, reset clears those options, so the setters
 * must be called right before the load they are meant for. All requests go through one
 * RequestManager bound to the given context, and the blur transformation also receives the Glide
 * instance. The bitmap loaders size their requests from the screen width on wide layouts and from
 * a default dimension otherwise.
 */
package com.torlatra.app.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.util2.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.torlatra.app.DeviceUtils
import com.torlatra.app.Dimens
import com.torlatra.app.DrawableIds
import com.torlatra.app.api.v2.models.Image
import java.util.concurrent.ExecutionException

class ImageLoader(context: Context) {
    private val requestManager: RequestManager
    private val glide: Glide
    /**
     * Error drawable used by loadImage when it receives a non-positive error id.
     */
    private val placeholderResId: Int

    private var blurRadius: Int = 0
    private var centerCrop: Boolean = false
    /**
     * Passed with the view to ImageTargets.forImageView. It starts as CENTER_INSIDE and returns to
     * that value after each reset.
     */
    private var scaleType: ImageView.ScaleType
    /**
     * loadImage applies the override only when both this and overrideHeight are positive.
     */
    private var overrideWidth = 0
    private var overrideHeight = 0
    private var fadeIn: Boolean = false


    init {
        requestManager = Glide.with(context)
        glide = Glide.get(context)
        placeholderResId = DrawableIds.defaultImage
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * Restores blur, center-crop, scale type and fade-in to their init values so that options do
     * not carry over into the next load.
     */
    private fun reset() {
        blurRadius = 0
        centerCrop = false
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        fadeIn = false
    }

    /**
     * Blocks the calling thread until Glide decodes the bitmap. An interruption or a failed load
     * prints the stack trace and returns null.
     */
    fun loadBitmap(url: String?): Bitmap? {
        // On wide layouts the full screen width is requested, otherwise the default image width.
        // The height is the default image height in both cases.
        val imageWidth = if (DeviceUtils.hasWideLayout()) {
            DeviceUtils.getScreenWidth()
        } else {
            ViewUtils.getDimensionPixelSize2(Dimens.defaultImageWidth)
        }
        val imageHeight = ViewUtils.getDimensionPixelSize2(Dimens.defaultImageHeight)

        return try {
            requestManager
                .asBitmap()
                .load(url)
                .submit(imageWidth, imageHeight)
                .get()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            null
        } catch (e: ExecutionException) {
            e.printStackTrace()
            null
        }

    }


    /**
     * Takes effect on the next loadImage call, where any positive radius adds a blur
     * transformation.
     */
    fun setBlurRadius(blurRadius: Int): ImageLoader {
        this.blurRadius = blurRadius
        return this
    }

    fun setErrorScaleType(errorScaleType: ImageView.ScaleType): ImageLoader {
        scaleType = errorScaleType
        return this
    }

    fun setCenterCrop(centerCrop: Boolean): ImageLoader {
        this.centerCrop = centerCrop
        return this
    }

    /**
     * Builds the request one step at a time from the stored options, loads it into a target
     * wrapping the view, then resets the options.
     */
    fun loadImage(image: Image, imageView: ImageView, errorResourceId: Int, requestListener: RequestListener<Bitmap>?) {
        val url = image.url

        var builder: RequestBuilder<Bitmap> = requestManager.asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(requestListener)

        if (centerCrop) {
            builder = builder.centerCrop()
        }

        // A positive id is shown when the load fails. Zero or a negative id falls back to
        // placeholderResId, so passing 0 shows the default image.
        builder = if (errorResourceId > 0) builder.error(errorResourceId) else builder.error(placeholderResId)

        if (overrideWidth > 0 && overrideHeight > 0) {
            builder = builder.override(overrideWidth, overrideHeight)
        }

        // Cross-fades only when fade-in was requested, the view is a BaseImageView and it is not
        // INVISIBLE. A VISIBLE or GONE view still fades.
        if (imageView is BaseImageView && fadeIn && imageView.visibility != View.INVISIBLE) {
            builder = builder.transition(BitmapTransitionOptions.withCrossFade())
        }

        // A known modification time keys the cached image, so a changed image is loaded anew
        if (image.lastModified != null) {
            builder = builder.signature(ObjectKey(image.lastModified))
        }

        // A radius of 0, the reset value, skips blurring entirely.
        if (blurRadius > 0) {
            builder = builder.transform(BlurTransformation(glide, blurRadius, 4, "#e0e0e0", 1))
        }
        builder.into(ImageTargets.forImageView(imageView, scaleType))

        // Settings from the setters last for one load only. The override size is not reset.
        reset()
    }

    /**
     * Cancels any pending load for the view and releases its resource, so a reused view does not
     * receive an older image.
     */
    fun clear(tvImage: BaseImageView) {
        requestManager.clear(tvImage)
    }

    /**
     * Fetches and decodes the image at the given size. The result reaches the caller only through
     * requestListener, and reset here clears any options set earlier even though this request does
     * not read them.
     */
    fun loadWithListener(imageUrl: String, width: Int, height: Int, requestListener: RequestListener<Bitmap>?) {
        requestManager.asBitmap()
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(requestListener)
            .placeholder(DrawableIds.placeholderImage)
            .submit(width, height)

        reset()
    }

    /**
     * Reports the outcome of a preload together with the URL that was requested.
     */
    interface LoadListener {
        fun onError(url: String, error: Throwable?)
        fun onSuccess(url: String)
    }

    /**
     * Warms Glide's caches at exactly width by height without any view. UrlRequestListener turns
     * Glide's callbacks into LoadListener calls.
     */
    fun loadWithListener(url: String, width: Int, height: Int, listener: LoadListener?) {
        val requestListener = UrlRequestListener(listener, url)
        requestManager.asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(requestListener)
            .override(width, height)
            .preload()
        reset()
    }

    /**
     * Non-blocking counterpart of loadBitmap, and it does not call reset. A null URL calls back
     * with null at once; otherwise BitmapTarget delivers the bitmap, or null on failure.
     */
    fun loadBitmapAsync(url: String?, callback: BitmapCallback) {
        val imageWidth = if (DeviceUtils.hasWideLayout()) {
            DeviceUtils.getScreenWidth()
        } else {
            ViewUtils.getDimensionPixelSize2(Dimens.defaultImageWidth)
        }
        val imageHeight = ViewUtils.getDimensionPixelSize2(Dimens.defaultImageHeight)
        if (url != null) {
            requestManager.asBitmap().load(url).into(BitmapTarget(imageWidth, imageHeight, callback))
        } else {
            callback.onBitmapReady(null)
        }
    }

    fun setFadeIn(fadeIn: Boolean): ImageLoader {
        this.fadeIn = fadeIn
        return this
    }

    private class BitmapTarget(width: Int, height: Int,
                               private val callback: BitmapCallback) : SimpleTarget<Bitmap>(width, height) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callback.onBitmapReady(resource)
        }

        /**
         * Reports failure as a null bitmap, so callers handle both outcomes through one callback.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            callback.onBitmapReady(null)
        }
    }

    private class UrlRequestListener(private val listener: LoadListener?, private val url: String) : RequestListener<Bitmap> {
        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            listener?.onSuccess(url)
            // Returning false lets Glide continue and deliver the resource to its target as usual.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            listener?.onError(url, e)
            // Returning false leaves Glide's own failure handling in place after the listener is
            // told.
            return false
        }
    }
}
