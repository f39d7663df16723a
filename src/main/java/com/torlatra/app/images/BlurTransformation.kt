/*
 * Produces a small, blurred copy of a bitmap as a Glide transformation. transform draws the source
 * scaled down onto a pooled bitmap, then runs boxBlur along rows and then columns on a pixel array
 * before writing the array back. The four settings other than glide form the disk cache key,
 * equals and hashCode, so Glide treats transformations with equal settings as the same.
 */
package com.torlatra.app.images

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs a loaded bitmap: it is scaled down by [sampling] over [backgroundColor] (which shows
 * through transparent parts), then box-blurred [passes] times with [radius].
 */
class BlurTransformation(
    private val glide: Glide,
    private val radius: Int,
    private val sampling: Int,
    private val backgroundColor: String,
    private val passes: Int
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division clamped to at least 1. A 1000x500 source with sampling 4 gives 250x125,
        // and sampling larger than a side still gives 1. Sampling 0 throws ArithmeticException
        // here.
        val width = maxOf(1, toTransform.width / sampling)
        val height = maxOf(1, toTransform.height / sampling)
        val bitmap = glide.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // parseColor throws IllegalArgumentException for a string it cannot parse.
        canvas.drawColor(Color.parseColor(backgroundColor))
        // Scaling the canvas lets the source be drawn at full size and land in the smaller bitmap.
        // The filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // With passes 0 only the downscale remains. Each pass blurs all rows first, then all
        // columns.
        repeat(passes) {
            boxBlur(pixels, width, height, true)
            boxBlur(pixels, width, height, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /** One box-blur pass along rows (horizontal) or columns. */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        // Each row or column is copied out first, so every average reads the values from before
        // this pass rather than ones already written.
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * width + i else i * width + l]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                // The window is clipped at the ends. With radius 2, i = 0 averages line[0..2] with
                // n = 3, while interior pixels average 5 values. Radius 0 leaves every pixel
                // unchanged.
                val from = maxOf(0, i - radius)
                val to = minOf(length - 1, i + radius)
                for (j in from..to) {
                    val c = line[j]
                    // ushr keeps the alpha byte unsigned, and the other channels are masked to
                    // 0..255.
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                }
                val n = to - from + 1
                // Integer division truncates, so each channel stays within 0..255 and only ever
                // rounds down.
                pixels[if (horizontal) l * width + i else i * width + l] =
                    ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Must stay in step with equals and hashCode. glide is left out of all three.
        messageDigest.update("BlurTransformation($radius,$sampling,$backgroundColor,$passes)".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius &&
        other.sampling == sampling && other.backgroundColor == backgroundColor && other.passes == passes

    override fun hashCode() = "BlurTransformation($radius,$sampling,$backgroundColor,$passes)".hashCode()
}
