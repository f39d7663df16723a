/*
 * Program image that crops by default, can fade in new bitmaps, and reports loads and clears to an
 * optional ImageListener. When clickable, a tap shows a progress dialog, loads the image URL at
 * the view's size through the loader, and on success opens ViewImageActivity with the URL and size
 * as extras. By default, detaching from the window clears the loader's request for this view,
 * drops the image and calls onImageCleared. The fade runs only when animateOnLoad is set and
 * DeviceUtils.isTabletOrPhone() returns true.
 */
package com.torlatra.app.images;

import app.util2.Logger;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.torlatra.app.App;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.DrawableIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.StringResources;
import com.torlatra.app.TvLogger;
import com.torlatra.app.api.v2.models.Image;
import com.torlatra.app.ui.activities.ViewImageActivity;

import imaging.ImageCallback;

public class TvProgramImage extends BaseImageView implements View.OnClickListener {
	private Animator runningAnimator;
	/**
	 * Kept so the fade started in onResourceReady can be dropped on detach.
	 */
	private AlphaAnimation fadeAnimation;
	/**
	 * True from the moment a tap shows the progress dialog until that dialog is dismissed.
	 */
	private boolean loading;
	protected boolean animateOnLoad;
	private boolean clearOnDetach = true;
	private ImageListener imageListener;

	public TvProgramImage(Context context, AttributeSet attrs) {
		super(context, attrs);

        // configure runs twice: first with false from initDefaults inside the super constructor,
        // then with the clickable attribute read there. Only the second call can attach the click
        // listener.
        configure(clickable);
	}

	/**
	 * Uses a hardware layer only while the fade runs and removes it when the fade ends.
	 */
	private void attachLayerListener(AlphaAnimation alphaAnimation) {
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				setLayerType(View.LAYER_TYPE_NONE, null);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
				setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}
		});
	}

	private void configure(boolean clickable) {
        if (clickable) {
            setOnClickListener(this);
        }

        setErrorResource(DrawableIds.programPlaceholderImage);
        setCenterCrop(true);
        setLoadOnLayout(false);

        if (!isInEditMode()) {
            // Skipped in the editor because imageLoader is not injected there.
            setFadeIn(DeviceUtils.isTabletOrPhone());
        }
    }

	@Override
	public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
		DeviceUtils.isTabletOrPhone();

		return super.onLoadFailed(exception, model, target, isFirstResource);
	}

	@Override
	protected void initDefaults() {
        configure(false);
	}

	@Override
	public void onClick(View v) {
		// A tap does nothing when no image is set.
		if (image != null) {
			loading = true;
			final ProgressDialog progressDialog = new ProgressDialog(getContext(),
					StringResources.FOURTH_ID);
			progressDialog.setMessage(App.getFormattedString(StringIds.loadingImage));
			progressDialog.show();
			// Clears loading on any dismiss, including the ones made in both load callbacks.
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					loading = false;
				}
			});

			final Intent intent = new Intent(getContext(), ViewImageActivity.class);
			intent.setAction("android.intent.action.VIEW");

			// A view that has not been laid out yet reports 0 by 0. On a 1080 by 1920 screen, the
			// load then asks for 1080 by 1920 pixels.
			int width = getWidth();
			int height = getHeight();

			// Fall back to the screen size when the view has no size yet
                if (width <= 0 || height <= 0) {
                    width = Resources.getSystem().getDisplayMetrics().widthPixels;
                    height = Resources.getSystem().getDisplayMetrics().heightPixels;
                }

			// These final copies let the anonymous listener capture the chosen size.
			final int targetWidth = width;
			final int targetHeight = height;

			// A null URL becomes an empty string, so the loader never receives null.
			String imageUrl = image.getUrl() == null || image.getUrl().isEmpty() ? "" : image.getUrl();
			imageLoader.loadWithListener(imageUrl, targetWidth, targetHeight,
					new ImageLoader.LoadListener() {
						@Override
						public void onError(String url, Throwable error) {
							progressDialog.dismiss();
							Logger.logMessage("Failed url: " + url);
							Logger.recordException(error);
							App.showShortToast("Ett fel uppstod när bilden skulle hämtas.");
						}

						@Override
						public void onSuccess(String url) {
							// If dismissing fails, the error is logged and the activity is still
							// started.
							try {
								progressDialog.dismiss();
							} catch (Exception e) {
                                TvLogger.logError(TvProgramImage.class.getSimpleName(), "Dismiss failed!", e);
							}

							intent.putExtra("com.torlatra.app.images.EXTRA_IMAGE_URL", url);
							intent.putExtra("com.torlatra.app.images.EXTRA_IMAGE_WIDTH", targetWidth);
							intent.putExtra("com.torlatra.app.images.EXTRA_IMAGE_HEIGHT", targetHeight);
							getContext().startActivity(intent);
						}
					});
		}
	}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // When clearing is off, the image, the pending load and the listener all survive
        // detachment.
        if (clearOnDetach) {
            if (fadeAnimation != null) {
                fadeAnimation = null;
            }

            if (runningAnimator != null) {
                runningAnimator = null;
            }

            imageLoader.clear(this);
            image = null;
            if (imageListener != null) {
                imageListener.onImageCleared();
            }
        }
    }

    @Override
    public boolean onResourceReady(final Bitmap resource, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
        if (imageListener != null) {
            // Runs for every successful load, before the animation is decided. The URL is the
            // model's string form, or null.
            imageListener.onImageLoaded(resource, model != null ? model.toString() : null, null);
        }
    	// Without animation, control passes straight to the base class, which hides the progress
    	// view.
    	if (!DeviceUtils.isTabletOrPhone() || !animateOnLoad) {
    		return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
	    }

	    // Fades from transparent to opaque over 600 ms, easing in and out.
	    fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeAnimation.setDuration(600);
        attachLayerListener(fadeAnimation);
        startAnimation(fadeAnimation);

        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }

    /** Sets the image, and tells the listener when it has loaded or been cleared. */
    public void setImage(Image image, ImageListener listener) {
        // Replaces any earlier listener. A null image only shows the placeholder, so the listener
        // gets no onImageLoaded call in that case.
        this.imageListener = listener;
        setImage(image);
    }

    /** Shows the error image in place of the program image. */
    public void showError() {
        setImageResource(DrawableIds.programPlaceholderImage);
    }

    /** Drops the image and any pending load. */
    public void clear() {
        // Unlike detachment, this does not call onImageCleared, and it also empties the drawable.
        imageLoader.clear(this);
        image = null;
        setImageDrawable(null);
    }

    public void setImageSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void setClearViewWhenDetachedFromWindow(boolean clearViewWhenDetachedFromWindow) {
        this.clearOnDetach = clearViewWhenDetachedFromWindow;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // After any explicit scale type, later loads pass center crop as false to the loader.
        setCenterCrop(false);
        super.setScaleType(scaleType);
    }

    /**
     * Told when the image behind this view has loaded or been cleared.
     */
    public interface ImageListener {
        /**
         * From this class, imageCallback is always null.
         */
        void onImageLoaded(Bitmap bitmap, String url, ImageCallback<Bitmap> imageCallback);

        void onImageCleared();
    }
}
