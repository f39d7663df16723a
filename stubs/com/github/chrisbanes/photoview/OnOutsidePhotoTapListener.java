// Stand-in for the PhotoView library, which no registry here serves: only the members this app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Told of a tap in the view outside the photo. */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView view);
}
