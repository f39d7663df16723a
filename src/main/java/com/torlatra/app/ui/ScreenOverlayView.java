/*
 * A full-size overlay in the overlay_background color that fades in on show() and fades out to
 * GONE on hide(); any touch triggers hide(). The fadeOutAnimation field marks a fade-out in
 * progress, so only one runs at a time. show() detaches that fade-out's listener so it cannot set
 * GONE after the overlay is shown again. pendingShow records a show() since the last touch, so the
 * keyboard is hidden only on the first touch after each show().
 */
package com.torlatra.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.torlatra.app.R;

import animations.AnimRes;
import app.util2.ViewUtils;

public class ScreenOverlayView extends View {
  private boolean     pendingShow;
  private Animation fadeOutAnimation;

  public ScreenOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyBackground();
  }

  private void applyBackground() {
    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.overlay_background));
  }

  public void show() {
    pendingShow = true;
    // Dropping the listener keeps an interrupted fade-out from hiding the view that is now fading
    // in.
    if (fadeOutAnimation != null) {
      fadeOutAnimation.setAnimationListener(null);
      fadeOutAnimation = null;
    }
    Animation anim = AnimationUtils.loadAnimation(getContext(), AnimRes.fade_in);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
        // Do nothing
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        setVisibility(View.VISIBLE);
      }
    });
    startAnimation(anim);
  }

  public void hide() {
    // While a fade-out is running, repeated hide() calls and touches do not restart it.
    if (fadeOutAnimation == null) {
      fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.fade_out);
      fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
          // Do nothing
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          setVisibility(View.GONE);
          // Clearing the field lets the next hide() start a new fade-out.
          fadeOutAnimation = null;
        }
      });
      startAnimation(fadeOutAnimation);
    }
  }

  // Any touch dismisses the overlay and is consumed here
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    hide();
    // Later touches still call hide() but skip the keyboard call until show() runs again.
    if (pendingShow) {
      ViewUtils.hideKeyboard(this);
      pendingShow = false;
    }
    return true;
  }
}
