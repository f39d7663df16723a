/*
 * Adapter delegate for a header row that shows a CarouselView. Callers set the carousels,
 * background colour, listener, visibility and starting item on the delegate. onBind passes that
 * shared state to the holder and starts the carousel if it has not started. The delegate also
 * forwards attach and detach events to the carousel. When a holder is recycled it saves the
 * carousel's current item, so a later bind resumes at that position.
 */
package com.torlatra.app.adapters.delegates.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.models.Carousel;
import com.torlatra.app.ui.widgets.carousel.CarouselView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import adapterdelegates.BaseDelegate;

public class HeaderPlayStartCarouselDelegate extends BaseDelegate<HeaderPlayStartCarouselDelegate.FilterHeaderViewHolder> {

  private List<Carousel> carousels = new ArrayList<>();
  private boolean shouldAnimate = true;
  /**
   * Held weakly so the delegate does not keep the listener alive. It is null when no listener is
   * set.
   */
  private WeakReference<SelectionListener> listener;
  private int backgroundColor;
  private int visibility = View.GONE;
  /**
   * Position passed to the carousel on bind. It is updated from the view on recycle or by
   * setCurrentItem.
   */
  private int currentItem;

  public HeaderPlayStartCarouselDelegate(int viewType) {
    super(viewType);
  }

  @Override
  protected void onViewAttached(RecyclerView.ViewHolder holder) {
    super.onViewAttached(holder);
    ((FilterHeaderViewHolder) holder).mCarouselView.onAttached();
  }

  @Override
  protected void onViewDetached(RecyclerView.ViewHolder holder) {
    super.onViewDetached(holder);
    ((FilterHeaderViewHolder) holder).mCarouselView.onDetached();
  }

  /**
   * Saving the position here lets the next onBind hand the same item back to the carousel.
   */
  @Override
  protected void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    FilterHeaderViewHolder h = ((FilterHeaderViewHolder) holder);
    currentItem = h.mCarouselView.getCurrentItem();
  }

  public int getCurrentItem() {
    return currentItem;
  }

  @Override
  protected void onBind(Integer position, FilterHeaderViewHolder viewHolder, List<Object> payloads) {
    viewHolder.bind(carousels, shouldAnimate, currentItem, listener, backgroundColor, visibility);
    if (!viewHolder.mCarouselView.isStarted()) {
      viewHolder.mCarouselView.start();
    }
    // Only the first bind after shouldAnimate is set true animates. Later binds, for example after
    // scrolling back, pass false.
    if (shouldAnimate) {
      shouldAnimate = false;
    }
  }

  @Override
  public FilterHeaderViewHolder onCreateViewHolder(ViewGroup parent) {
    return new FilterHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.headerPlayStartCarousel, parent, false));
  }

  public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public void setCarousels(List<Carousel> carousels) {
    this.carousels = carousels;
  }

  public void setCurrentItem(int currentItem) {
    this.currentItem = currentItem;
  }

  public void setShouldAnimate(boolean shouldAnimate) {
    this.shouldAnimate = shouldAnimate;
  }

  public void setListener(SelectionListener listener) {
    if (listener != null) {
      this.listener = new WeakReference<>(listener);
    } else {
      this.listener = null;
    }
  }

  public void setVisibility(int visibility) {
    this.visibility = visibility;
  }

  public interface SelectionListener {
    void onStringSelected(String selected);
  }

  static class FilterHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(ViewIds.carouselView)
    CarouselView mCarouselView;

    FilterHeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Visibility is always applied, but carousels, listener and colour reach the view only when it
     * is VISIBLE. A hidden carousel therefore keeps its last content.
     */
    public void bind(List<Carousel> carousels, boolean shouldAnimate, int currentItem,
                     WeakReference<SelectionListener> listener, int backgroundColor, int visibility) {
      mCarouselView.setVisibility(visibility);
      if (visibility == View.VISIBLE) {
        mCarouselView.setCarousels(carousels, shouldAnimate, currentItem, listener);
        mCarouselView.setBackgroundColor(backgroundColor);
      }
    }
  }
}
