package com.torlatra.app.adapters.delegates.favorites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the favorites' filter header, over the header's item view.
 */
class HeaderFavoriteSortDelegate$FilterHeaderViewHolder
  extends RecyclerView.ViewHolder {

	protected HeaderFavoriteSortDelegate$FilterHeaderViewHolder(View itemView) {
		super(itemView);
	}

}
