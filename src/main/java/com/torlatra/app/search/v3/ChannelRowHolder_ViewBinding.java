/*
 * Looks up the provider view, name label and broadcast list of a ChannelRowHolder in the source
 * view and assigns them to its fields. A lookup fails if the view is missing or of the wrong type.
 * unbind nulls those fields and drops the holder reference.
 */
package com.torlatra.app.search.v3;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlatra.app.ui.broadcastlist.BroadcastListView;
import com.torlatra.app.ui.widgets.ProviderView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

public class ChannelRowHolder_ViewBinding implements Unbinder {
  private ChannelRowHolder target;

  public ChannelRowHolder_ViewBinding(ChannelRowHolder target, View source) {
    this.target = target;

    target.mProviderView = Utils.findRequiredViewAsType(source, ViewIds.provider_view, "field 'mProviderView'", ProviderView.class);
    target.mNameLabel = Utils.findRequiredViewAsType(source, ViewIds.name_label, "field 'mNameLabel'", TextViewPlus.class);
    target.mBroadcastListView = Utils.findRequiredViewAsType(source, ViewIds.broadcast_list_view, "field 'mBroadcastListView'", BroadcastListView.class);
  }

  @Override
  public void unbind() {
    ChannelRowHolder target = this.target;
    // A second unbind stops here with a clear message rather than touching a holder it no longer
    // tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProviderView = null;
    target.mNameLabel = null;
    target.mBroadcastListView = null;
  }
}
