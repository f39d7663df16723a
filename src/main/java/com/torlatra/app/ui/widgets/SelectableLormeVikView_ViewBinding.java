package com.torlatra.app.ui.widgets;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

/**
 * Binding class for SelectableLormeVikView.
 * The binding is done with {@link butterknife.ButterKnife}.
 * */
public class SelectableLormeVikView_ViewBinding implements Unbinder {
  private SelectableLormeVikView target;

  /**
   *
   * @param target The view whose fields are bound.
   * @param source The View to bind.
   */
  public SelectableLormeVikView_ViewBinding(SelectableLormeVikView target,
      View source) {
    this.target = target;

    // Required lookup: a missing or wrongly typed provider view throws, naming the field.
    target.mLormeVikView = ViewBindings.findRequiredViewAsType(source, ViewIds.PROVIDER_VIEW,
        "field 'mLormeVikView'", ProviderView.class);
  }

  /** Unbinds views */
  @Override
  public void unbind() {
    // The target is nulled first, so calling unbind twice throws.
    SelectableLormeVikView target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLormeVikView = null;
  }
}
