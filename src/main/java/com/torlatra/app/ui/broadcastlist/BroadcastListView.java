/*
 * A vertical broadcast list that first shows initialCount items of the list given to setBroadcasts
 * and reveals more in pages through a show-more button. It keeps its own copy of the list and
 * hands sublists of it to BroadcastListAdapter. A SectionAdapter wraps that adapter and builds its
 * headers from getSections. Options such as compact mode, logos, live-only, end time, calendar
 * layout and autoLoad are only stored by their setters; they reach the adapter at the next
 * setBroadcasts call. Item clicks go to the registered OnBroadcastClickedListener, and collapsing
 * sends a ListCollapsedEvent on the EventBus.
 */
package com.torlatra.app.ui.broadcastlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.R;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Channel;
import com.torlatra.app.ui.widgets.TextViewPlus;

import app.reminder.ReminderManager;

import dividers.DividerDecoration;

import events.EventBus;
import events.ListCollapsedEvent;

import sections.SectionAdapter;
import sections.SectionBuilder;

import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BroadcastListView extends LinearLayout implements BroadcastListAdapter.OnItemClickListener, SectionAdapter.SectionListener {

  /**
   * BroadcastListAdapter calls this for item clicks; the click is dropped when no listener is set.
   */
  @Override
  public void onItemClicked(Broadcast broadcast, int index) {
    if (broadcastClickListener != null) {
      broadcastClickListener.onBroadcastClicked(broadcast, index);
    }
  }

  public interface OnBroadcastClickedListener {
    void onBroadcastClicked(Broadcast broadcast, int index);
  }

  public boolean autoLoad = false;

  public void setShowChannelLogos(boolean showChannelLogos) {
    this.showChannelLogos = showChannelLogos;
  }

  /**
   * Puts the bare list adapter on the RecyclerView in place of the SectionAdapter wrapper set in
   * initViews.
   */
  public void resetAdapter() {
    recyclerView.setAdapter(listAdapter);
  }

  /**
   * Counts only the items handed to the adapter so far, not the whole stored list.
   */
  public int getTotalBroadcasts() {
    return listAdapter.getItemCount();
  }

  @Override
  public List<SectionAdapter.Section> getSections() {
    Map<Integer, Channel> channels = ReminderManager.getInstance().getChannelsById();
    return SectionBuilder.buildBroadcastSections(listAdapter.getBroadcasts(), channels);
  }

  private OnBroadcastClickedListener broadcastClickListener;
  private boolean                    showLiveOnly;

  /**
   * The view's own copy of the full list; the adapter receives subList views of it.
   */
  private List<Broadcast> broadcasts        = new ArrayList<>();
  private int             initialCount      = 5;
  private int             pageSize          = 5;
  /**
   * Number of show-more presses since the last setBroadcasts call; it scales the page step in
   * showNextBroadcasts.
   */
  private int             expandCount;
  private boolean         showCompact;
  private boolean					showChannelLogos;
  private boolean         showBroadcastEndTime = true;
  private boolean         showCollapseButton;
  private boolean         showMoreHidden;

  private SectionAdapter timelineAdapter;
  private BroadcastListAdapter listAdapter;

  /**
   * In these three fields, -1 means the attribute was not given.
   */
  private int itemWidth           = -1;
  private int horizontalMargin    = -1;
  private int dividerWidth        = -1;

  private int calendarLayoutResId = R.layout.item_broadcast_calendar;

  private RecyclerView recyclerView;
  private TextView     noContentText;
  private TextView     titleView;
  private TextView     showMoreText;
  private View         showMoreContainer;

  public BroadcastListView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BroadcastListView);
    itemWidth = ta.getDimensionPixelOffset(R.styleable.BroadcastListView_itemWidth, -1);
    horizontalMargin = ta.getDimensionPixelOffset(R.styleable.BroadcastListView_horizontalMargin, -1);
    // The divider width defaults to 16dp when the attribute is absent.
    dividerWidth = ta.getDimensionPixelSize(R.styleable.BroadcastListView_dividerWidth, (int) ViewUtils.dpToPx(16));

    initViews();
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_broadcast_list, this);
    // In the layout editor only the inflated layout is shown; no views are looked up or adapters
    // created.
    if (isInEditMode()) {
      return;
    }

    titleView = findViewById(R.id.title);
    showMoreText = findViewById(R.id.show_more_text);
    showMoreContainer = findViewById(R.id.show_more_container);
    recyclerView = findViewById(R.id.broadcast_recycler);
    noContentText = findViewById(R.id.no_content_text);

    // The margin is applied only when set, and it relies on content_container having
    // FrameLayout.LayoutParams.
    if (horizontalMargin != -1) {
      View view = findViewById(R.id.content_container);
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
      lp.leftMargin = lp.rightMargin = horizontalMargin;
    }

    listAdapter = new BroadcastListAdapter(this);
    listAdapter.setDividerWidth(dividerWidth);

    timelineAdapter = new SectionAdapter(getContext(), R.layout.item_section_header, R.id.section_text, listAdapter, this);
    timelineAdapter.setItemWidth(itemWidth);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(timelineAdapter);
    recyclerView.setEnabled(false);
    recyclerView.setFocusable(false);
    // isPositionEnabled returns false for every position, so the provider reports that no position
    // gets a divider.
    recyclerView.addItemDecoration(new DividerDecoration.Builder(getContext()).colorRes(R.color.divider).sizeRes(R.dimen.divider_height).visibilityProvider((position, parent) -> isPositionEnabled(position, parent)).sectionAdapter(timelineAdapter).build());
    // With nested scrolling off, the list does not take part in a parent's nested scrolling.
    recyclerView.setNestedScrollingEnabled(false);

    showMoreText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        showNextBroadcasts();
      }
    });

    // The view stays hidden until setBroadcasts runs; both of its branches make it VISIBLE.
    setVisibility(View.GONE);

  }

  private static boolean isPositionEnabled(int position, RecyclerView parent) {
    return false;
  }

  private void onExpandClicked(View v) {
    showNextBroadcasts();
  }

  private void onCollapseClicked(View v) {
    resetList();
  }

  private void resetList() {
    // Restores the expand label and handler that showNextBroadcasts swaps for collapse once the
    // list is fully shown.
    showMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    showMoreText.setText(getContext().getString(R.string.show_more));
    showMoreText.setOnClickListener(this::onExpandClicked);
    // A copy is passed because setBroadcasts clears this.broadcasts before addAll; passing the
    // field itself would leave the list empty.
    setBroadcasts(new LinkedList<>(broadcasts));
    EventBus.getInstance().dispatch(new ListCollapsedEvent());
  }

  private void setShowMoreButtonVisibility(int visibility) {
    // When showMoreHidden is set, any requested visibility becomes GONE.
    if (showMoreHidden) {
      visibility = View.GONE;
    }
    showMoreContainer.setVisibility(visibility);
  }

  private void setShowNoContentText(int visibility) {
    if (showMoreHidden) {
      visibility = View.GONE;
    }
    noContentText.setVisibility(visibility);
  }

  public void setShowLiveOnly(boolean showLiveOnly) {
    this.showLiveOnly = showLiveOnly;
  }

  /**
   * Each press widens the shown range, and the step grows with expandCount. With 20 broadcasts,
   * initialCount 5 and pageSize 5, the first press shows min(5 + 5*1, 20) = 10 and the second
   * shows min(10 + 5*2, 20) = 20. When the list has pageSize items or fewer, everything is shown
   * at once. The return value is the new shown count.
   */
  public int showNextBroadcasts() {
    ++expandCount;
    int toIndex = broadcasts.size();
    int currentSize = listAdapter.getItemCount();
    if (toIndex > pageSize) {
      toIndex = Math.min(currentSize + pageSize * expandCount, toIndex);
    }
    List<Broadcast> data = broadcasts.subList(0, toIndex);
    listAdapter.setItems(data);
    // Once all items are shown, the button either turns into show-less with the collapse handler
    // or is hidden.
    if (toIndex == broadcasts.size()) {
      if (showCollapseButton) {
        showMoreText.setText(getContext().getString(R.string.show_less));
        showMoreText.setOnClickListener(this::onCollapseClicked);
      } else {
        setShowMoreButtonVisibility(GONE);
      }
    }
    return toIndex;
  }

  public void setShowCompact(boolean showCompact) {
    this.showCompact = showCompact;
  }

  public void setBroadcasts(List<Broadcast> broadcasts) {
    // Resetting expandCount restarts paging from the first step.
    expandCount = 0;

    listAdapter.autoLoad = autoLoad;

    // A null or empty list still makes the view visible, and shows the no-content text in place of
    // the recycler.
    if (broadcasts != null && broadcasts.size() > 0) {
      this.broadcasts.clear();
      this.broadcasts.addAll(broadcasts);
      int count = Math.min(initialCount, this.broadcasts.size());
      listAdapter.setShowLiveOnly(showLiveOnly);
      listAdapter.setCalendarLayoutResId(calendarLayoutResId);
      listAdapter.setShowChannelLogos(showChannelLogos);
      listAdapter.setShowCompact(showCompact);
      listAdapter.setShowBroadcastEndTime(showBroadcastEndTime);
      listAdapter.setItems(this.broadcasts.subList(0, count));

      setVisibility(VISIBLE);
      // The button appears only when items remain beyond initialCount. With initialCount 5, seven
      // broadcasts show five items plus the button; exactly five show no button.
      if (count >= initialCount && this.broadcasts.size() > initialCount) {
        setShowMoreButtonVisibility(VISIBLE);
      } else {
        setShowMoreButtonVisibility(GONE);
      }

      recyclerView.setVisibility(VISIBLE);
      setShowNoContentText(GONE);
    } else {
      setVisibility(VISIBLE);
      setShowMoreButtonVisibility(GONE);
      recyclerView.setVisibility(GONE);
      setShowNoContentText(VISIBLE);
    }
  }

  @Override
  public void onViewRemoved(View child) {
    super.onViewRemoved(child);
    // Both adapter references are dropped whenever any child view is removed from this layout.
    this.timelineAdapter = null;
    this.listAdapter = null;
  }

  public void setCalendarViewLayoutResourceId(int calendarLayoutResId) {
    this.calendarLayoutResId = calendarLayoutResId;
  }

  public void setNoContentTextView(String text) {
    noContentText.setText(text);
  }

  /**
   * Takes effect at the next setBroadcasts call.
   */
  public void setNumBroadcastToStartWith(int numItems) {
    this.initialCount = numItems;
  }

  public void setOnBroadcastClickedListener(OnBroadcastClickedListener l) {
    this.broadcastClickListener = l;
  }

  public void setSetShowCollapseButton(boolean showCollapseButton) {
    this.showCollapseButton = showCollapseButton;
  }

  public void setShowBroadcastEndTime(boolean showBroadcastEndTime) {
    this.showBroadcastEndTime = showBroadcastEndTime;
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  public void setTitleVisibility(int visibility) {
    titleView.setVisibility(visibility);
  }

  public void setTitle(int stringResId) {
    titleView.setText(stringResId);
  }
}
