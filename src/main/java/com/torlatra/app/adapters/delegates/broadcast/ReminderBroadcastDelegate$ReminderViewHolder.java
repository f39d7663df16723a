/*
 * Empty RecyclerView view holder whose only constructor passes null as the item view.
 */
package com.torlatra.app.adapters.delegates.broadcast;

import androidx.recyclerview.widget.RecyclerView;

class ReminderBroadcastDelegate$ReminderViewHolder extends RecyclerView.ViewHolder {
   protected ReminderBroadcastDelegate$ReminderViewHolder() {
      super(null);
   }
}
