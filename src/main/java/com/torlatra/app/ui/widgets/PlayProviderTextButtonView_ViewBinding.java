/*
 * Fills PlayProviderTextButtonView's title field from the inflated layout by id and clears it on
 * unbind. The view's setProvider writes through that field, so binding must come first.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

/**
 * Binding class for PlayProviderTextButtonView.
 * The binding is done with {@link butterknife.ButterKnife}.
 * */
public class PlayProviderTextButtonView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private PlayProviderTextButtonView target;

  /**
   *
   * @param target The view whose fields are bound.
   * @param source The View to bind.
   */
  public PlayProviderTextButtonView_ViewBinding(PlayProviderTextButtonView target,
      View source) {
    this.target = target;

    // Required lookup: a missing or wrongly typed title view throws, naming the field.
    target.mTitle = ViewBindings.findRequiredViewAsType(source, ViewIds.TITLE,
        "field 'mTitle'", TextViewPlus.class);
  }

  /** Unbinds views */
  @Override
  public void unbind() {
    // Clearing the target first makes a repeated unbind throw.
    PlayProviderTextButtonView target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setProvider on the view would reach a null title.
    target.mTitle = null;
  }
}
