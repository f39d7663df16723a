/*
 * Full-screen image viewer. It postpones its enter transition, loads the URL from the intent
 * through ImageLoader and starts the transition once the load succeeds or fails, or at once with a
 * toast when the URL is empty, waiting for layout first. Taps on or beside the photo toggle a
 * system UI flag, a click closes with the return transition, and the status bar colour animates to
 * the viewer background.
 */
package com.torlatra.app.ui.activities;

import com.bumptech.glide.request.target.Target;

import app.util2.ViewUtils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.torlatra.app.App;
import com.torlatra.app.ColorIds;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.images.ImageLoader;

import com.bumptech.glide.load.DataSource;

import javax.inject.Inject;

public class ViewImageActivity extends FragmentActivity implements View.OnClickListener {

    @Inject
    protected ImageLoader imageLoader;

    private PhotoView photoView;

    private void toggleFullscreen() {
        View decorView = getWindow().getDecorView();
        // Flips the decor flags between exactly 1 and 0; any other current value, such as several
        // combined flags, becomes 1.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() == 1 ? 0 : 1);
    }

    private void animateStatusBarColor() {
        Window window = getWindow();
        if (window != null) {
            // Sets the same value 1 that toggleFullscreen flips, so the first tap clears it.
            window.getDecorView().setSystemUiVisibility(1);
            // ArgbEvaluator blends each colour channel from the current status bar colour to the
            // viewer background.
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(),
                                                                  window.getStatusBarColor(), ViewUtils
                                                                          .getColorSafe(ColorIds.imageViewerBackground));

            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    window.setStatusBarColor((Integer) animator.getAnimatedValue());
                }

            });
            colorAnimation.start();
        }
    }

    private void loadImage(String src) {
        if (TextUtils.isEmpty(src)) {
            return;
        }
        // Without size extras it uses the view's current size, which is 0 before the first layout
        // pass.
        int width = getIntent().getIntExtra("com.torlatra.app.images.EXTRA_IMAGE_WIDTH", photoView.getWidth());
        int height = getIntent().getIntExtra("com.torlatra.app.images.EXTRA_IMAGE_HEIGHT", photoView.getHeight());
        imageLoader.loadWithListener(src, width, height, new RequestListener<Bitmap>() {

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                           boolean isFirstResource) {
                photoView.setImageBitmap(resource);
                waitForLayoutThenStartTransition(photoView);
                // Returning false lets Glide also carry on with its normal target handling.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                        boolean isFirstResource) {
                // A failed load still starts the postponed transition, so the screen never stays
                // waiting.
                waitForLayoutThenStartTransition(photoView);
                return false;
            }
        });
    }

    private void showImage(String src) {
        if (TextUtils.isEmpty(src)) {
            // An empty URL shows a toast and never loads, so the postponed enter transition is
            // started here.
            App.showShortToast(getString(StringIds.imageUnavailable));
            waitForLayoutThenStartTransition(photoView);
        } else {
            loadImage(src);
        }
    }

    private void onPhotoTap(ImageView view, float x, float y) {
        toggleFullscreen();
    }

    private void onOutsidePhotoTap(ImageView view) {
        toggleFullscreen();
    }

    private void waitForLayoutThenStartTransition(final View view) {
        // With no layout pending it waits for the next pre-draw; with a layout pending it starts
        // right away.
        if (!view.isLayoutRequested()) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // Removing itself first makes the listener fire only once.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    supportStartPostponedEnterTransition();
                    // Returning true lets the frame be drawn.
                    return true;
                }
            });
        } else {
            supportStartPostponedEnterTransition();
        }
    }

    @Override
    public void onClick(View view) {
        // Any click closes the viewer with the reverse shared transition.
        supportFinishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityViewImage);
        // Postponed before anything loads, so the enter transition waits for the image or its
        // failure.
        supportPostponeEnterTransition();
        // Injection must precede showImage, since loadImage uses imageLoader.
        App.Companion.activityComponent(this).inject(this);
        animateStatusBarColor();
        String src = getIntent().getStringExtra("com.torlatra.app.images.EXTRA_IMAGE_URL");
        photoView = findViewById(ViewIds.photoView);
        photoView.setOnClickListener(this);
        photoView.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
        photoView.setOnOutsidePhotoTapListener((v) -> onOutsidePhotoTap(v));
        photoView.setBackgroundColor(ViewUtils.getColorSafe(ColorIds.imageViewerBackground));
        showImage(src);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
