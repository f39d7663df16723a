/*
 * Runs when the holder's constructor calls ButterKnife.bind. It assigns the looked-up views
 * straight into the holder's fields and nulls them again in unbind, which is why those fields
 * cannot be private.
 */
package com.torlatra.app.search.v3;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlatra.app.ui.widgets.ProviderView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

/**
 * Fills the holder's three views; a missing id or wrong view type fails during construction.
 */
public class PlayProviderRowHolder_ViewBinding implements Unbinder {
  private PlayProviderRowHolder target;

  public PlayProviderRowHolder_ViewBinding(PlayProviderRowHolder target, View source) {
    this.target = target;

    target.mProviderView = Utils.findRequiredViewAsType(source, ViewIds.provider_view, "field 'mProviderView'", ProviderView.class);
    target.mNameLabel = Utils.findRequiredViewAsType(source, ViewIds.name_label, "field 'mNameLabel'", TextViewPlus.class);
    target.mTopProgramsLayout = Utils.findRequiredViewAsType(source, ViewIds.top_programs_layout, "field 'mTopProgramsLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PlayProviderRowHolder target = this.target;
    // A repeated unbind throws, because target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The old target is kept in a local, so the fields below can still be cleared after
    // this.target is nulled.
    this.target = null;

    // After unbind, a call to the holder's bind would dereference these null fields.
    target.mProviderView = null;
    target.mNameLabel = null;
    target.mTopProgramsLayout = null;
  }
}
