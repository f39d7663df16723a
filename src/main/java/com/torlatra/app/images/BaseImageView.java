/*
 * Base image view that loads an Image through an injected ImageLoader and hides an optional
 * sibling progress view once a load succeeds or fails. The constructor injects dependencies, reads
 * the clickable flag and the progress view id from styled attributes, and then calls the subclass
 * hook initDefaults, where subclasses set the error drawable, crop and loader options before any
 * image is set. setImage either starts a load at once or, when loadOnLayout is set, only stores
 * the image so that onLayout can start the load on the next layout pass.
 */
package com.torlatra.app.images;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.imageview.ShapeableImageView;
import com.torlatra.app.App;
import com.torlatra.app.DrawableIds;
import com.torlatra.app.StyleableIds;
import com.torlatra.app.api.v2.models.Image;

import javax.inject.Inject;

public abstract class BaseImageView extends ShapeableImageView implements RequestListener<Bitmap> {

    /**
     * Stays null in edit mode because injection is skipped there, so the loader setters below
     * check isInEditMode first.
     */
    @Inject protected ImageLoader imageLoader;
    /**
     * -1 when the attribute is absent, and in that case progress handling does nothing.
     */
    private final int progressViewId;
    /**
     * While true, setImage only records the image, and onLayout clears the flag and then calls
     * setImage again to start the load.
     */
    private boolean loadOnLayout;
    protected Image image;
    private boolean centerCrop;
    private int errorResource = DrawableIds.defaultErrorImage;
    private View progressView;
    boolean clickable;
    boolean resizeWithParent;

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        injectDependencies(context);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.imageView);
        this.clickable = a.getBoolean(StyleableIds.imageView_clickable, false);
        this.progressViewId = a.getResourceId(StyleableIds.imageView_progressView, -1);
        a.recycle();

        // Runs after the attributes are read but inside the super constructor chain, so subclass
        // field initializers have not run yet.
        initDefaults();
    }

    private void injectDependencies(Context context) {
        // The layout editor has no App component, so injection is skipped there.
        if (isInEditMode()) {
            return;
        }
        App.getInstance(context).getComponent().inject(this);
    }

    protected abstract void initDefaults();

    private void setProgressViewVisibility(int visibility) {
        if (progressViewId != -1) {
            // The parent is searched only until the view is found. If it is missing, the search
            // repeats on the next call, and the cast assumes the parent is a ViewGroup.
            if (progressView == null) {
                // Cache the progress view to avoid lookups
                progressView = ((ViewGroup) getParent()).findViewById(progressViewId);
            }

            if (progressView != null) {
                progressView.setVisibility(visibility);
            }
        }
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        setProgressViewVisibility(GONE);
        // Returning false lets Glide carry on and show the error drawable on the target.
        return false;
    }

    public void setImage(Image image) {
        if (image == null) {
            // A null image shows the placeholder and leaves the previously stored image field as
            // it was.
            setImageResource(DrawableIds.placeholderImage);
        } else {
            this.image = image;
            if (!loadOnLayout) {
                // An image with no URL and an id of 0 is treated as empty and gets the placeholder
                // without any request.
                if (image.getUrl() == null && image.getId() == 0) {
                    setImageResource(DrawableIds.placeholderImage);
                } else {
                    // This view is both the target and the listener, so onResourceReady and
                    // onLoadFailed hide the progress view.
                    imageLoader.setCenterCrop(centerCrop).loadImage(image, this, errorResource, this);
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The flag is cleared before calling setImage so that the call loads instead of just
        // storing the image again. Edit mode is skipped because imageLoader is not injected there.
        if (!isInEditMode() && loadOnLayout && image != null) {
            loadOnLayout = false;
            setImage(image);
        }
    }

    public void setResizeWithParent(boolean resizeWithParent) {
        this.resizeWithParent = resizeWithParent;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        setProgressViewVisibility(GONE);
        // Returning false lets Glide set the bitmap on the target as usual.
        return false;
    }

    protected void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    public void setCornerRadius(int radius) {
        // Only the corner size changes, and it applies to all corners. The rest of the shape
        // appearance is kept.
        setShapeAppearanceModel(getShapeAppearanceModel().withCornerSize(radius));
    }

    void setErrorResource(int drawableResource) {
        this.errorResource = drawableResource;
    }

    protected void setErrorScaleType(ScaleType errorScaleType) {
        if (!isInEditMode()) {
            imageLoader.setErrorScaleType(errorScaleType);
        }
    }

    public void setFadeIn(boolean fadeIn) {
        if (!isInEditMode()) {
            imageLoader.setFadeIn(fadeIn);
        }
    }

    public void setHeight(int height) {
        // This only sets the field, so it has no effect before layout params exist and does not
        // request a new layout.
        if (getLayoutParams() != null) {
            getLayoutParams().height = height;
        }
    }

    public void setLoadOnLayout(boolean loadOnLayout) {
        this.loadOnLayout = loadOnLayout;
    }

    public void setWidth(int width) {
        if (getLayoutParams() != null) {
            getLayoutParams().width = width;
        }
    }
}
