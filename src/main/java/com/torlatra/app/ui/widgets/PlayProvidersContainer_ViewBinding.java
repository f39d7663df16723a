/*
 * Fills PlayProvidersContainer's two package-visible view fields from a source view and sets them
 * back to null on unbind. The constructor does every lookup at once, so the fields are ready as
 * soon as the binding exists. unbind may run only once.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

/**
 * Binding class for PlayProvidersContainer.
 * The binding is done with {@link butterknife.ButterKnife}.
 * */
public class PlayProvidersContainer_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private PlayProvidersContainer target;

  /**
   *
   * @param target The view whose fields are bound.
   * @param source The View to bind.
   */
  public PlayProvidersContainer_ViewBinding(PlayProvidersContainer target,
      View source) {
    this.target = target;

    // Both views are required; a missing or wrongly typed view throws here with the field name.
    target.providersLayout = ViewBindings.findRequiredViewAsType(source, ViewIds.PROVIDERS_CONTAINER,
        "field 'mBradeVikContainer'", LinearLayout.class);
    target.scrollView = ViewBindings.findRequiredViewAsType(source, ViewIds.SCROLL_VIEW,
        "field 'mScrollView'", HorizontalScrollView.class);
  }

  /** Unbinds views */
  @Override
  public void unbind() {
    // The target is cleared before its fields, so a second unbind call throws.
    PlayProvidersContainer target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, container methods that touch these fields, such as setPlayProviders, fail with a
    // NullPointerException.
    target.providersLayout = null;
    target.scrollView = null;
  }
}
