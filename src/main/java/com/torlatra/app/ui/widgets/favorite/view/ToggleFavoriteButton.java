/*
 * Shows and toggles whether a program is a favorite, using a heart icon and an optional label.
 * Clicks go to an injected presenter, and the presenter answers through the FavoriteView
 * callbacks: icon and label updates, toasts, a login dialog, errors and the loading state. The
 * bind methods pass a model to the presenter, and window attach and detach are forwarded to it.
 * Injection happens in init only outside edit mode, so every presenter call depends on init having
 * run in a real app.
 */
package com.torlatra.app.ui.widgets.favorite.view;

import app.util2.ViewUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.torlatra.app.App;
import com.torlatra.app.Constants;
import com.torlatra.app.DrawableIds;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.StyleableIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.models.BaseMetaModel;
import com.torlatra.app.api.v2.models.PlayProgram;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.ui.widgets.TextViewPlus;

import javax.inject.Inject;

import presenters.FavoritePresenter;

import notloggedin.NotLoggedInDialogFragment;

import view.FavoriteView;

import app.favorite.inject.ToggleFavoriteButtonModule;

public class ToggleFavoriteButton extends LinearLayout implements FavoriteView, Constants, View.OnClickListener {
  @Inject
  FavoritePresenter mToggleFavoritePresenter;

  ImageView imageView;
  TextViewPlus textView;

  private Drawable heartDrawable;
  private Drawable heartBrokenDrawable;
  /**
   * Size in pixels, applied to all four sides of the icon.
   */
  private int padding;

  private String favoriteText;
  private String unfavoriteText;

  private TransitionDrawable unfavoriteTransition;
  /**
   * Cross-fades between the two hearts, one for each direction; they are rebuilt whenever either
   * heart drawable is replaced.
   */
  private TransitionDrawable favoriteTransition;

  private AnimatorSet animatorSet;

  /**
   * Runs after the toggle on every click, even while loading.
   */
  private OnClickListener externalClickListener;

  /**
   * Controls only the added and removed toasts; showError always shows its toast.
   */
  private boolean showToast;

  private String programSection;

  /**
   * Mirrors the presenter's pending-request flag; while it is true, clicks skip the toggle.
   */
  private boolean loading;

  public ToggleFavoriteButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    init(context, attrs);
  }

  // Keeps the loading pulse repeating while the set is still running
  AnimatorListenerAdapter animatorEndListener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);

      if (animatorSet != null && animatorSet.isRunning()) {
        animatorSet.start();
      }
    }
  };

  private void showToastMessage(int message) {
    if (showToast) {
      App.showShortToastRes(message);
    }
  }

  private void init(Context context, AttributeSet attrs) {
    // The layout has to be inflated into this LinearLayout before the findViewById calls below can
    // find the icon and the text.
    inflate(context, LayoutIds.toggle_favorite_button, this);

    if (!isInEditMode()) {
      // The module is built around this view, so the presenter it supplies belongs to this button.
      App
          .getInstance(context)
          .getComponent()
          .toggleFavoriteComponent(new ToggleFavoriteButtonModule(this))
          .inject(this);

      imageView = findViewById(ViewIds.favorite_icon);
      textView = findViewById(ViewIds.favorite_text);

      favoriteText = getContext().getString(StringIds.favorite_label);
      unfavoriteText = getContext().getString(StringIds.unfavorite_label);

      TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, StyleableIds.ToggleFavoriteButton);

      // Falls back to 3dp in pixels; the result is already in pixels and is applied as is below.
      padding = styledAttributes.getDimensionPixelSize(
          StyleableIds.ToggleFavoriteButton_iconPadding,
          (int) ViewUtils.dpToPx(3f)
      );

      // When the attributes are absent, both icons fall back to the default heart drawables.
      int heartInt = styledAttributes.getResourceId(StyleableIds.ToggleFavoriteButton_heartDrawable, DrawableIds.ic_heart);
      int heartBrokenInt = styledAttributes.getResourceId(StyleableIds.ToggleFavoriteButton_heartBrokenDrawable, DrawableIds.ic_heart_broken);
      heartDrawable = ContextCompat.getDrawable(getContext(), heartInt);
      heartBrokenDrawable = ContextCompat.getDrawable(getContext(), heartBrokenInt);

      // Without this attribute the label stays empty, and updateFavoriteState then leaves it
      // empty.
      String text = (String) styledAttributes.getText(StyleableIds.ToggleFavoriteButton_text);

      if (text != null) {
        setText(text);
      }

      int padding = this.padding;

      // Shows the unfavorited look until the presenter reports the real state.
      imageView.setImageDrawable(heartBrokenDrawable);
      imageView.setPadding(padding, padding, padding, padding);

      setOnClickListener(this);

      createTransitions();

      if (!isInEditMode()) {
        animatorSet = new AnimatorSet();
        // AnimatorSet applies this duration to each child, so one down-and-up pulse lasts about
        // 600 ms.
        animatorSet.setDuration(300);
      }

      styledAttributes.recycle();
    }
  }

  /**
   * Removes the restart listener before ending the set, so end() cannot start the pulse again. The
   * icon is then scaled from its current width back to 1.
   */
  private void resetScale() {
    animatorSet.removeListener(animatorEndListener);
    animatorSet.end();
    animatorSet.cancel();

    ObjectAnimator.ofFloat(imageView, View.SCALE_X, imageView.getScaleX(), 1f).start();
  }

  private void createTransitions() {
    favoriteTransition = new TransitionDrawable(new Drawable[] { heartBrokenDrawable, heartDrawable });
    favoriteTransition.setCrossFadeEnabled(true);

    unfavoriteTransition = new TransitionDrawable(new Drawable[] { heartDrawable, heartBrokenDrawable });
    unfavoriteTransition.setCrossFadeEnabled(true);
  }

  @Override
  public void showError() {
    App.showShortToast(App.getFormattedString(StringIds.favorite_error));
  }

  @Override
  public void updateFavoriteState(boolean isFavorite, boolean shouldAnimate) {
    if (shouldAnimate) {
      if (isFavorite) {
        // The label is rewritten only if it already has text, so an icon-only button stays
        // icon-only.
        if (!textView.isTextEmpty()) {
          textView.setText(favoriteText);
        }

        imageView.setImageDrawable(favoriteTransition);

        unfavoriteTransition.resetTransition();

        favoriteTransition.startTransition(300);
      } else {
        if (!textView.isTextEmpty()) {
          textView.setText(unfavoriteText);
        }

        imageView.setImageDrawable(unfavoriteTransition);

        // Resetting before the start makes the fade always begin from the first layer, the filled
        // heart.
        unfavoriteTransition.resetTransition();

        unfavoriteTransition.startTransition(300);
      }
    } else {
      if (isFavorite) {
        if (!textView.isTextEmpty()) {
          textView.setText(favoriteText);
        }

        imageView.setImageDrawable(heartDrawable);
      } else {
        if (!textView.isTextEmpty()) {
          textView.setText(unfavoriteText);
        }

        imageView.setImageDrawable(heartBrokenDrawable);
      }
    }
  }

  @Override
  public void showLoginDialog() {
    // Requires the view's context to be a FragmentActivity; any other context makes this cast
    // throw ClassCastException.
    FragmentActivity activity = (FragmentActivity) getContext();
    NotLoggedInDialogFragment dialog = NotLoggedInDialogFragment.newInstance("save");
    dialog.show(activity.getSupportFragmentManager(), "NotLoggedInDialog");
  }

  @Override
  public void showFavoriteToast(boolean isFavorite) {
    if (isFavorite) {
      showToastMessage(StringIds.favorite_added_toast);
    } else {
      showToastMessage(StringIds.favorite_removed_toast);
    }
  }

  public void bindPlayProgram(PlayProgram playProgram, String programSection) {
    // The section is stored first so that setModel can reuse it later.
    this.programSection = programSection;

    mToggleFavoritePresenter.setPlayProgram(playProgram);
  }

  public void bindProgram(Program program, String programSection) {
    this.programSection = programSection;

    mToggleFavoritePresenter.setProgram(program);
  }

  /**
   * Binds a details model, a PlayProgram or a Program, keeping the section already set. The
   * presenter shows its state without animation, so animate is not used.
   */
  public void setModel(BaseMetaModel model, boolean animate) {
    if (model instanceof PlayProgram) {
      bindPlayProgram((PlayProgram) model, programSection);
    } else if (model instanceof Program) {
      bindProgram((Program) model, programSection);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    if (!isInEditMode()) {
      mToggleFavoritePresenter.onViewAttached();
    }
  }

  @Override
  public void onClick(View v) {
    // During a pending request the toggle is skipped, but the external listener below still runs.
    if (!loading) {
      mToggleFavoritePresenter.toggleFavorite();
    }

    if (externalClickListener != null) {
      externalClickListener.onClick(v);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    mToggleFavoritePresenter.onViewDetached();
  }

  public void setHeartBrokenDrawable(int resourceId) {
    // The new drawable is used from the next updateFavoriteState call onward; the icon shown now
    // is not changed.
    heartBrokenDrawable = ContextCompat.getDrawable(getContext(), resourceId);

    createTransitions();
  }

  public void setHeartDrawable(int resourceId) {
    heartDrawable = ContextCompat.getDrawable(getContext(), resourceId);

    createTransitions();
  }

  @Override
  public void setIsLoading(boolean isLoading) {
    loading = isLoading;

    if (isLoading) {
      // Squashes the icon horizontally to nothing and back. The end listener restarts the set,
      // which makes the pulse repeat.
      ObjectAnimator scaleDown = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1f, 0);
      ObjectAnimator scaleUp = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0, 1f);

      animatorSet.addListener(animatorEndListener);

      animatorSet.play(scaleUp).after(scaleDown);

      animatorSet.start();
    } else {
      // The reset waits 500 ms, so the pulse keeps running briefly before resetScale stops it.
      imageView.postDelayed(() -> resetScale(), 500);
    }
  }

  public void setOnFavoriteClickListener(OnClickListener onClickListener) {
    externalClickListener = onClickListener;
  }

  public void setShowToast(boolean showToast) {
    this.showToast = showToast;
  }

  public void setText(String text) {
    textView.setText(text);

    // A vertical layout shrinks the label to 10 sp. A horizontal one adds 6 dp of left padding to
    // separate the label from the icon.
    if (getOrientation() == LinearLayout.VERTICAL) {
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
    } else {
      int padding = (int) ViewUtils.dpToPx(6f);
      textView.setPadding(padding, 0, 0, 0);
    }
  }
}
