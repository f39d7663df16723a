/*
 * Connects the header view holder to a layout through Butterknife's Unbinder contract. The
 * constructor fetches a required view from the source view by id and expects it to be a
 * PlayProvidersContainer.
 */
package com.torlatra.app.adapters.delegates.play;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.PlayProvidersContainer;

import viewbinding.ViewBindings;

/**
 * Construction always throws after the lookup, so this binding can never be created successfully.
 */
public class HeaderPlayProvidersDelegate$HeaderViewHolder_ViewBinding implements Unbinder {
  public HeaderPlayProvidersDelegate$HeaderViewHolder_ViewBinding(HeaderPlayProvidersDelegate$HeaderViewHolder target,
      View source) {

    // The string names the target field for the lookup, and the class argument makes the result a
    // PlayProvidersContainer.
    PlayProvidersContainer container = ViewBindings.findRequiredViewAsType(source, ViewIds.selectPlayProviderView,
        "field 'mSelectLormeVikView'", PlayProvidersContainer.class);
    // Throwing null raises a NullPointerException.
    throw null;
  }

  @Override
  public void unbind() {
    // Always throws, whether or not anything was bound.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
