package com.torlatra.app.adapters.delegates.favorites;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder holder that passes a null item view to the base class.
 */
class HeaderFavoriteSortDelegate$FilterHeaderViewHolder
  extends RecyclerView.ViewHolder {

	protected HeaderFavoriteSortDelegate$FilterHeaderViewHolder() {
		super(null);
	}

}
