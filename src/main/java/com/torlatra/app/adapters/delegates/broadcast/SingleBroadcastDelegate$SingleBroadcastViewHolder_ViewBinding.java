/*
 * Binding for the single-broadcast view holder. The constructor looks up the view with id
 * ViewIds.broadcastTitle as a TextViewPlus, labelled as field 'title', and then throws.
 */
package com.torlatra.app.adapters.delegates.broadcast;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class SingleBroadcastDelegate$SingleBroadcastViewHolder_ViewBinding implements Unbinder {
   public SingleBroadcastDelegate$SingleBroadcastViewHolder_ViewBinding(SingleBroadcastDelegate$SingleBroadcastViewHolder holder, View view) {
      TextViewPlus title = ViewBindings.findViewAsType(view, ViewIds.broadcastTitle, "field 'title'", TextViewPlus.class);
      throw null;
   }

   /**
    * Every call throws IllegalStateException.
    */
   @Override
   public void unbind() {
      throw new IllegalStateException("Bindings already cleared.");
   }
}
