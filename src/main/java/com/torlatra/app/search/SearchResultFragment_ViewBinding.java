/*
 * Wires a SearchResultFragment's view fields to views found in a source view, and later clears
 * them. The constructor looks up each required view by id and casts it to the field's type. unbind
 * nulls the same four fields and drops the fragment reference, so each binding can be unbound only
 * once.
 */
package com.torlatra.app.search;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlatra.app.ui.ScreenOverlayView;
import com.torlatra.app.ui.widgets.TvSwipeRefreshLayout;
import com.torlatra.app.ViewIds;

public final class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type; the quoted field name is used in that error message.
    target.mBackground = Utils.findRequiredViewAsType(source, ViewIds.background, "field 'mBackground'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, ViewIds.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", TvSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mScreenOverlay = Utils.findRequiredViewAsType(source, ViewIds.screen_overlay, "field 'mScreenOverlay'", ScreenOverlayView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second call finds target already null and throws here, instead of working on a fragment it
    // no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mScreenOverlay = null;
  }
}
