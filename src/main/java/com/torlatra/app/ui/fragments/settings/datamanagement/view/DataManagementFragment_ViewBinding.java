/*
 * Fills DataManagementFragment's toggle container field from the source view in the constructor,
 * and sets it back to null in unbind.
 */
package com.torlatra.app.ui.fragments.settings.datamanagement.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import l4.c_2;

public class DataManagementFragment_ViewBinding implements Unbinder {
  private DataManagementFragment target;

  public DataManagementFragment_ViewBinding(DataManagementFragment target, View source) {
    this.target = target;

    target.dataManagementToggleViews = c_2.d(source, ViewIds.data_management_toggle_views, "field 'dataManagementToggleViews'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DataManagementFragment target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataManagementToggleViews = null;
  }
}
