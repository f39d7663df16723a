/*
 * Cell image that crops to fill, uses the placeholder as its error drawable, and tells the loader
 * to stretch that error drawable with FIT_XY before each image is set.
 */
package com.torlatra.app.images;

import android.content.Context;
import android.util.AttributeSet;

import com.torlatra.app.DrawableIds;
import com.torlatra.app.api.v2.models.Image;

public class TvCellImage extends BaseImageView {

    public TvCellImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initDefaults() {
        setErrorResource(DrawableIds.placeholderImage);
        setCenterCrop(true);
    }

    @Override
    public void setImage(Image image) {
        setErrorScaleType(ScaleType.FIT_XY);
        super.setImage(image);
    }
}
