/*
 * An empty RecyclerView view holder whose constructor passes a null item view.
 */
package com.torlatra.app.adapters.delegates.play;

import androidx.recyclerview.widget.RecyclerView;

class PlayTopListDelegate$PlayListViewHolder extends RecyclerView.ViewHolder {
  protected PlayTopListDelegate$PlayListViewHolder() {
    super(null);
  }
}
