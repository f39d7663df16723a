package com.torlatra.app.images;

import android.graphics.Bitmap;

/**
 * Receives a bitmap once it has been loaded and can be used.
 */
public interface BitmapCallback {
    /**
     * Called when a {@link Bitmap} is ready to be used.
     */
    void onBitmapReady(Bitmap bitmap);
}
