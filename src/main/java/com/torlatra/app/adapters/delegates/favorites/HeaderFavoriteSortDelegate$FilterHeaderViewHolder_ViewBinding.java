/*
 * Looks up the filter header's alphabetical-order view by its ViewIds id as a TextViewPlus. unbind
 * has no holder reference to clear and throws IllegalStateException on every call.
 */
package com.torlatra.app.adapters.delegates.favorites;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class HeaderFavoriteSortDelegate$FilterHeaderViewHolder_ViewBinding
  implements Unbinder {

  public HeaderFavoriteSortDelegate$FilterHeaderViewHolder_ViewBinding(
      HeaderFavoriteSortDelegate$FilterHeaderViewHolder holder, View view) {

    // the view is looked up, but the holder has no field to keep it
    TextViewPlus alphabeticalOrder = ViewBindings.findViewAsType(view, ViewIds.alphabeticalOrder, "field 'alphabeticalOrder'", TextViewPlus.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
