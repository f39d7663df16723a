/*
 * An empty RecyclerView.ViewHolder subclass; the view binding constructor takes an instance of it
 * as its target.
 */
package com.torlatra.app.adapters.delegates.play;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder holder; it passes a null item view to the base constructor.
 */
class HeaderPlayProvidersDelegate$HeaderViewHolder extends RecyclerView.ViewHolder {
  protected HeaderPlayProvidersDelegate$HeaderViewHolder() {
    super(null);
  }
}
