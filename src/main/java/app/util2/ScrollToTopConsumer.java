/*
 * On each scroll event where the list state exists and has items, runs the scrollToTop hook and
 * then smooth-scrolls the RecyclerView to position 0. Otherwise the event is ignored.
 */
package app.util2;

import lists.ListState;
import events.ScrollEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.functions.ThrowingConsumer;

public class ScrollToTopConsumer implements ThrowingConsumer<ScrollEvent> {

  private RecyclerView recyclerView;
  private ListState listState;

  public ScrollToTopConsumer(RecyclerView recyclerView, ListState listState) {
    this.recyclerView = recyclerView;
    this.listState = listState;
  }

  @Override
  public void accept(ScrollEvent scrollEvent) throws Exception {
    if (listState != null && listState.getCount() != 0) {
      scrollToTop();
      recyclerView.smoothScrollToPosition(0);
    }
  }

  /**
   * Empty hook a subclass can override; it runs before the smooth scroll starts.
   */
  public void scrollToTop() {}
}
