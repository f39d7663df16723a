/*
 * Looks up the heart image and text views of a ToggleFavoriteButton inside a source view and
 * stores them on the button's fields; unbind later drops them and can succeed only once.
 */
package com.torlatra.app.ui.widgets.favorite.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class ToggleFavoriteButton_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private ToggleFavoriteButton target;

  public ToggleFavoriteButton_ViewBinding(ToggleFavoriteButton target, View source) {
    this.target = target;

    target.imageView = ViewBindings.findRequiredViewAsType(source, ViewIds.favoriteHeart, "field 'mHeart'", ImageView.class);
    target.textView = ViewBindings.findRequiredViewAsType(source, ViewIds.favoriteText, "field 'mText'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    ToggleFavoriteButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
