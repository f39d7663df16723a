/*
 * Fills the three view fields of a DataManagementToggleView from its inflated children, and
 * empties them again on unbind. Each lookup is a required one and carries a text naming the field
 * it fills.
 */
package com.torlatra.app.ui.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class DataManagementToggleView_ViewBinding implements Unbinder {
  private DataManagementToggleView target;

  public DataManagementToggleView_ViewBinding(DataManagementToggleView target, View source) {
    this.target = target;

    target.titleLabel = ViewBindings.findRequiredViewAsType(source, ViewIds.title_label, "field 'titleLabel'", TextView.class);
    target.descriptionLabel = ViewBindings.findRequiredViewAsType(source, ViewIds.description_label, "field 'descriptionLabel'", TextView.class);
    target.optionToggle = ViewBindings.findRequiredViewAsType(source, ViewIds.option_toggle, "field 'optionToggle'", SwitchMaterial.class);
  }

  @Override
  public void unbind() {
    DataManagementToggleView target = this.target;
    // An unbind can run only once: the first call clears target, so a second call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's fields are null, so any later use of them on that row must expect
    // null.
    target.titleLabel = null;
    target.descriptionLabel = null;
    target.optionToggle = null;
  }
}
