/*
 * Empty RecyclerView view holder whose only constructor hands null to the superclass as its item
 * view.
 */
package com.torlatra.app.adapters.delegates.broadcast;

import androidx.recyclerview.widget.RecyclerView;

class SingleBroadcastDelegate$SingleBroadcastViewHolder extends RecyclerView.ViewHolder {
   protected SingleBroadcastDelegate$SingleBroadcastViewHolder() {
      super(null);
   }
}
