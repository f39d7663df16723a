/*
 * Channel logo that uses the placeholder as its error drawable, leaves center crop off, and sets
 * CENTER_CROP as the error scale type before each image is set. The one-argument constructor
 * passes null attributes, so clickable is false and no progress view is used.
 */
package com.torlatra.app.images;

import android.content.Context;
import android.util.AttributeSet;

import com.torlatra.app.DrawableIds;
import com.torlatra.app.api.v2.models.Image;

public class TvChannelLogo extends BaseImageView {

    public TvChannelLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvChannelLogo(Context context) {
        super(context, null);
    }

    @Override
    protected void initDefaults() {
        setErrorResource(DrawableIds.placeholderImage);
    }

	@Override
    public void setImage(Image image) {
        setErrorScaleType(ScaleType.CENTER_CROP);
        super.setImage(image);
    }
}
