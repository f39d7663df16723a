/*
 * Binding helper for SelectAllButtonDelegate$ButtonsItemHolder. The constructor looks up the
 * required select-all Button, keeps it only in a local, and then throws. unbind throws
 * IllegalStateException on every call.
 */
package com.torlatra.app.adapters.delegates.settings;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class SelectAllButtonDelegate$ButtonsItemHolder_ViewBinding implements Unbinder {
  public SelectAllButtonDelegate$ButtonsItemHolder_ViewBinding(SelectAllButtonDelegate$ButtonsItemHolder target,
      View source) {

    Button button = ViewBindings.findRequiredViewAsType(source, ViewIds.buttonSelectAll, "field 'buttonSelectAll'", Button.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
