/*
 * Wires the play start screen's widgets onto a PlayStartView. These are a clear-filters control,
 * eight filter controls, a progress bar, an error message view and a reload button. The
 * constructor fills every field from the source view by id. unbind clears its own target
 * reference, then nulls the fields in the same order, so a second call throws
 * IllegalStateException.
 */
package com.torlatra.app.play.start.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public final class PlayStartView_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards signals that the bindings are gone.
   */
  private PlayStartView target;

  public PlayStartView_ViewBinding(PlayStartView target, View source) {
    this.target = target;

    // The filter entries and the clear button are all bound as TextViewPlus, so the view behind
    // each id has to be that widget type.
    target.clearFiltersButton = ViewBindings.findRequiredViewAsType(source, ViewIds.clearFiltersButton, "field 'clearFiltersButton'", TextViewPlus.class);
    target.orderFilter = ViewBindings.findRequiredViewAsType(source, ViewIds.orderFilter, "field 'orderFilter'", TextViewPlus.class);
    target.programTypeFilter = ViewBindings.findRequiredViewAsType(source, ViewIds.programTypeFilter, "field 'programTypeFilter'", TextViewPlus.class);
    target.genresFilter = ViewBindings.findRequiredViewAsType(source, ViewIds.genresFilter, "field 'genresFilter'", TextViewPlus.class);
    target.yearFilter = ViewBindings.findRequiredViewAsType(source, ViewIds.yearFilter, "field 'yearFilter'", TextViewPlus.class);
    target.imdbFilter = ViewBindings.findRequiredViewAsType(source, ViewIds.imdbFilter, "field 'imdbFilter'", TextViewPlus.class);
    target.priceModelFilter = ViewBindings.findRequiredViewAsType(source, ViewIds.priceModelFilter, "field 'priceModelFilter'", TextViewPlus.class);
    target.streamingFilter = ViewBindings.findRequiredViewAsType(source, ViewIds.streamingFilter, "field 'streamingFilter'", TextViewPlus.class);
    target.countriesFilter = ViewBindings.findRequiredViewAsType(source, ViewIds.countriesFilter, "field 'countriesFilter'", TextViewPlus.class);
    target.progressBar = ViewBindings.findRequiredViewAsType(source, ViewIds.progressBar, "field 'progressBar'", ProgressBar.class);
    // Looked up without a type, so errorMessage is kept as a plain View and any widget in the
    // layout can fill it.
    target.errorMessage = ViewBindings.findRequiredView(source, ViewIds.errorMessage, "field 'errorMessage'");
    target.reloadButton = ViewBindings.findRequiredViewAsType(source, ViewIds.reloadButton, "field 'reloadButton'", Button.class);
  }

  @Override
  public void unbind() {
    PlayStartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.clearFiltersButton = null;
    target.orderFilter = null;
    target.programTypeFilter = null;
    target.genresFilter = null;
    target.yearFilter = null;
    target.imdbFilter = null;
    target.priceModelFilter = null;
    target.streamingFilter = null;
    target.countriesFilter = null;
    target.progressBar = null;
    target.errorMessage = null;
    target.reloadButton = null;
  }
}
