package app.image2

import android.graphics.Bitmap
import coil.size.Size

/**
 * Implementations return a bitmap for a request; cacheKey distinguishes transformed results in the
 * cache.
 */
interface BitmapTransformer {
  /** Identifier used for cache key generation. */
  fun cacheKey(): String

  /** Transform a bitmap. */
  suspend fun transform(input: Bitmap, size: Size): Bitmap
}
