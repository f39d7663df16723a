// Stand-in for the PhotoView library, which no registry here serves: only the members this app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Told of a tap on the photo, with the spot as fractions (0..1) of the photo's width and height. */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
