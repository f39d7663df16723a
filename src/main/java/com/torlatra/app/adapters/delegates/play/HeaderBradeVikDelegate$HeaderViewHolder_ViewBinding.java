package com.torlatra.app.adapters.delegates.play;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.BradeVikContainer;

import viewbinding.ViewBindings;

/**
 * Construction always throws after the lookup, so this binding can never be created successfully.
 */
public class HeaderBradeVikDelegate$HeaderViewHolder_ViewBinding implements Unbinder {
  public HeaderBradeVikDelegate$HeaderViewHolder_ViewBinding(HeaderBradeVikDelegate$HeaderViewHolder target,
      View source) {

    BradeVikContainer container = ViewBindings.findRequiredViewAsType(source, ViewIds.selectPlayProviderView,
        "field 'mSelectLormeVikView'", BradeVikContainer.class);
    // Throwing null raises a NullPointerException.
    throw null;
  }

  @Override
  public void unbind() {
    // Always throws, whether or not anything was bound.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
