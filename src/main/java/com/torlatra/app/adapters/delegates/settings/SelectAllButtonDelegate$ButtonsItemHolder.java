/*
 * An empty RecyclerView view holder whose constructor passes a null item view to its superclass.
 */
package com.torlatra.app.adapters.delegates.settings;

import androidx.recyclerview.widget.RecyclerView;

class SelectAllButtonDelegate$ButtonsItemHolder extends RecyclerView.ViewHolder {
  protected SelectAllButtonDelegate$ButtonsItemHolder() {
    super(null);
  }
}
