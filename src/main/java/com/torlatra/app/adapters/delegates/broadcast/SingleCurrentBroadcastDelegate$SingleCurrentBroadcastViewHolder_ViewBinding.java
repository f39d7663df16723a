/*
 * Binding for the current-broadcast view holder. It uses the same ViewIds.broadcastTitle lookup as
 * the single-broadcast binding, typed as TextViewPlus and labelled as field 'title', and the
 * constructor then throws.
 */
package com.torlatra.app.adapters.delegates.broadcast;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class SingleCurrentBroadcastDelegate$SingleCurrentBroadcastViewHolder_ViewBinding implements Unbinder {
   public SingleCurrentBroadcastDelegate$SingleCurrentBroadcastViewHolder_ViewBinding(SingleCurrentBroadcastDelegate$SingleCurrentBroadcastViewHolder holder, View view) {
      TextViewPlus title = ViewBindings.findViewAsType(view, ViewIds.broadcastTitle, "field 'title'", TextViewPlus.class);
      throw null;
   }

   /**
    * Always throws IllegalStateException, whatever state the binding is in.
    */
   @Override
   public void unbind() {
      throw new IllegalStateException("Bindings already cleared.");
   }
}
