/*
 * Shows one play-provider search result as a row: the provider view, its title and a stack of top
 * program titles separated by thin dividers. create inflates the row, and the private constructor
 * binds the views and registers an item listener that opens a program, play program or sport event
 * screen. bind runs for each item, fills the views and sets a row click that opens the play
 * provider's own screen. The provider view and the row click both use the same ChannelPlayProvider
 * conversion of the search item.
 */
package com.torlatra.app.search.v3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.torlatra.app.api.v3.models.ChannelPlayProvider;
import com.torlatra.app.api.v3.models.SearchResultItem;
import com.torlatra.app.api.v3.models.TopProgram;
import com.torlatra.app.Navigation;
import com.torlatra.app.ColorIds;
import com.torlatra.app.ui.widgets.ProviderView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.LayoutIds;

import analytics.Analytics;

import display.ScreenUtils;

public class PlayProviderRowHolder extends SearchResultViewHolder {
  /**
   * ButterKnife.bind fills these through PlayProviderRowHolder_ViewBinding. They are
   * package-private so that class can assign them.
   */
  @BindView
  ProviderView mProviderView;
  @BindView
  TextViewPlus mNameLabel;
  @BindView
  ViewGroup mTopProgramsLayout;

  private PlayProviderRowHolder(View view, Analytics analytics) {
    super(view);

    // Binding runs first, so all three views are set before bind can run.
    ButterKnife.bind(this, view);
    // The listener passes each item to startItemActivity together with this row's view, whose
    // context starts the activity.
    setOnItemClickListener(item -> startItemActivity(view, item));
    mAnalytics = analytics;
  }

  public static PlayProviderRowHolder create(Context context, Analytics analytics) {
    // The row is inflated with no parent, so the layout params of the XML root are not applied,
    // and the RecyclerView supplies its own when it attaches the row.
    return new PlayProviderRowHolder(View.inflate(context, LayoutIds.search_play_provider_row, null), analytics);
  }

  /**
   * An item that is neither a play program, a program nor a sport event starts nothing.
   */
  private static void startItemActivity(View view, SearchResultItem item) {
    // The checks run in this order, so an item that reports more than one kind opens as a play
    // program first and as a program second.
    if (item.isPlayProgram()) {
      Intent intent = Navigation.Intents.playProgramIntent(item.getId(), true);
      view.getContext().startActivity(intent);
    } else if (item.isProgram()) {
      Intent intent = Navigation.Intents.programIntent(item.getId(), true);
      view.getContext().startActivity(intent);
    } else if (item.isSportEvent()) {
      Intent intent = Navigation.Intents.sportEventIntent(view.getContext(), item.getId());
      view.getContext().startActivity(intent);
    }
  }

  /**
   * Every top program after the first gets a 1 dp divider placed before it, so n programs give n
   * text rows and n - 1 dividers, for example 3 programs give 5 children.
   */
  private void addTopProgram(int index, TopProgram topProgram) {
    // Index 0 gets no divider, so a single top program shows only its title.
    if(index > 0) {
      View view = new View(itemView.getContext());
      view.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds.divider));
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The 1 dp height replaces the WRAP_CONTENT set above, and the cast truncates the pixel
      // value.
      params.height = (int) ScreenUtils.dpToPx(1f);
      view.setLayoutParams(params);
      // Appending at the current child count keeps the rows in list order.
      mTopProgramsLayout.addView(view, mTopProgramsLayout.getChildCount());
    }
    TextViewPlus textView = new TextViewPlus(itemView.getContext());
    textView.setCustomFont("fonts/Apercu-Regular.otf");
    textView.setTextSizePx(ScreenUtils.spToPx(14, itemView.getContext()));
    textView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.top_program_text));
    textView.setText(topProgram.getTitle());
    // 6 dp padding above and below each title spaces the rows out without margins.
    textView.setPadding(0, (int) ScreenUtils.dpToPx(6), 0, (int) ScreenUtils.dpToPx(6));
    mTopProgramsLayout.addView(textView, mTopProgramsLayout.getChildCount());
  }

  private void onItemClicked(SearchResultItem item, View view) {
    startPlayProviderActivity(view.getContext(), item);
  }

  private void startPlayProviderActivity(Context context, SearchResultItem item) {
    // A new ChannelPlayProvider is built from the item at click time, matching the one bind gives
    // the provider view.
    context.startActivity(Navigation.Intents.playProviderIntent(context, ChannelPlayProvider.fromSearchResulItem(item)));
  }

  @Override
  public void bind(String section, SearchResultItem item) {
    super.bind(section, item);
    mProviderView.clear();
    mProviderView.setPlayProvider(ChannelPlayProvider.fromSearchResulItem(item));
    mNameLabel.setText(item.getTitle());
    // An empty list only hides the layout and leaves old children in place; they stay hidden until
    // the next non-empty bind clears them.
    if (item.getTopPrograms().isEmpty()) {
      mTopProgramsLayout.setVisibility(View.GONE);
    } else {
      // Old children are cleared first, or a recycled row would add new titles after the ones from
      // its last item.
      mTopProgramsLayout.removeAllViews();
      mTopProgramsLayout.setVisibility(View.VISIBLE);
      // forEachIndexed supplies the index that addTopProgram uses to decide whether a divider goes
      // first.
      Stream.of(item.getTopPrograms())
          .forEachIndexed(this::addTopProgram);
    }
    // The row click set here replaces the listener set in the constructor whenever the base class
    // also uses itemView's click listener.
    itemView.setOnClickListener(v -> onItemClicked(item, v));
  }
}
