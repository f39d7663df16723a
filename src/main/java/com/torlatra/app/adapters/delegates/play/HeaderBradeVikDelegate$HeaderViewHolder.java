package com.torlatra.app.adapters.delegates.play;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder holder; it passes a null item view to the base constructor.
 */
class HeaderBradeVikDelegate$HeaderViewHolder extends RecyclerView.ViewHolder {
  protected HeaderBradeVikDelegate$HeaderViewHolder() {
    super(null);
  }
}
