/*
 * Binding for the reminder view holder. The constructor looks up the view with id
 * ViewIds.reminderTitle as a TextViewPlus, labelled as field 'title', and then throws.
 */
package com.torlatra.app.adapters.delegates.broadcast;

import android.view.View;

import butterknife.Unbinder;

import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ViewIds;

import viewbinding.ViewBindings;

public class ReminderBroadcastDelegate$ReminderViewHolder_ViewBinding implements Unbinder {
   public ReminderBroadcastDelegate$ReminderViewHolder_ViewBinding(ReminderBroadcastDelegate$ReminderViewHolder holder, View view) {
      TextViewPlus title = ViewBindings.findViewAsType(view, ViewIds.reminderTitle, "field 'title'", TextViewPlus.class);
      throw null;
   }

   /**
    * Throws IllegalStateException on every call.
    */
   @Override
   public void unbind() {
      throw new IllegalStateException("Bindings already cleared.");
   }
}
