/*
 * Empty RecyclerView view holder for the current broadcast; its only constructor passes null as
 * the item view.
 */
package com.torlatra.app.adapters.delegates.broadcast;

import androidx.recyclerview.widget.RecyclerView;

class SingleCurrentBroadcastDelegate$SingleCurrentBroadcastViewHolder extends RecyclerView.ViewHolder {
   protected SingleCurrentBroadcastDelegate$SingleCurrentBroadcastViewHolder() {
      super(null);
   }
}
