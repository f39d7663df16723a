/*
 * Looks up the progress bar in the source view and hands it to the TemplateView through
 * setProgressBar rather than by assigning a field. No reference to the target is kept.
 */
package com.torlatra.app.arch.template.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class TemplateView_ViewBinding implements Unbinder {
  public TemplateView_ViewBinding(TemplateView target, View source) {
    ProgressBar progressBar = ViewBindings.findRequiredViewAsType(source, ViewIds.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.setProgressBar(progressBar);
  }

  @Override
  public void unbind() {
    // With no stored target there is nothing to clear, so every call to unbind throws
    // IllegalStateException.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
