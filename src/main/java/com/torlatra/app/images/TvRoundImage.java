/*
 * Shows any non-null bitmap as a circle: setImageBitmap crops it to a centered square, then wraps
 * it in a circular RoundedBitmapDrawable. A null bitmap goes straight to the parent's
 * setImageBitmap.
 */
package com.torlatra.app.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class TvRoundImage extends BaseImageView {

  public TvRoundImage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Crops the bitmap to a centered square; falls back to the original bitmap on failure
  private Bitmap toSquareBitmap(Bitmap bitmap) {
    try {
      int width  = bitmap.getWidth();
      int height = bitmap.getHeight();

      boolean isPortrait = height > width;

      // Only the longer side is offset, so the crop takes the middle. For a 200x100 landscape
      // bitmap, x = 50 and y = 0, which gives a 100x100 square.
      int x = isPortrait ? 0 : (width - height) / 2;
      int y = isPortrait ? (height - width) / 2 : 0;
      return Bitmap.createBitmap(bitmap, x, y, Math.min(width, height), Math.min(width, height));
    } catch (Exception e) {
      return bitmap;
    }
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    if (bitmap != null) {
      // The crop comes first because a circular drawable over a non-square bitmap would not give a
      // full circle.
      RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(getResources(), toSquareBitmap(bitmap));
      roundDrawable.setGravity(Gravity.CENTER);
      roundDrawable.setCircular(true);
      setImageDrawable(roundDrawable);
    } else {
      super.setImageBitmap(bitmap);
    }
  }

  @Override
  protected void initDefaults() {}
}
