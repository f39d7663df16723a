/*
 * Sets SelectablePlayProviderView's ProviderView field from the inflated source view and clears it
 * again on unbind. The stored target is the only link unbind uses; once it is cleared, the view's
 * field is null.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

/**
 * Binding class for SelectablePlayProviderView.
 * The binding is done with {@link butterknife.ButterKnife}.
 * */
public class SelectablePlayProviderView_ViewBinding implements Unbinder {
  /**
   * Held only from construction until the first unbind.
   */
  private SelectablePlayProviderView target;

  /**
   *
   * @param target The view whose fields are bound.
   * @param source The View to bind.
   */
  public SelectablePlayProviderView_ViewBinding(SelectablePlayProviderView target,
      View source) {
    this.target = target;

    // Required lookup: a missing or wrongly typed provider view throws, naming the field.
    target.mPlayProviderView = ViewBindings.findRequiredViewAsType(source, ViewIds.PROVIDER_VIEW,
        "field 'mLormeVikView'", ProviderView.class);
  }

  /** Unbinds views */
  @Override
  public void unbind() {
    // The target is nulled first, so calling unbind twice throws.
    SelectablePlayProviderView target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared after the guard, so a second unbind throws before it touches the view at all.
    target.mPlayProviderView = null;
  }
}
