/*
 * Shows one channel search result as a row: a provider view, the channel name and a compact list
 * of the channel's broadcasts that have not ended. create inflates the row layout, the constructor
 * binds the views and configures the broadcast list once, and bind fills them for each item when a
 * row is reused. Tapping a broadcast opens that broadcast. Tapping the whole row opens the
 * channel, but only on tablets, because the item listener is registered only there.
 */
package com.torlatra.app.search.v3;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Channel;
import com.torlatra.app.api.v3.models.BroadcastDTO;
import com.torlatra.app.api.v3.models.ChannelDTO;
import com.torlatra.app.api.v3.models.ChannelPlayProvider;
import com.torlatra.app.api.v3.models.SearchResultItem;
import com.torlatra.app.Strings;
import com.torlatra.app.Navigation;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.ColorIds;
import com.torlatra.app.ui.broadcastlist.BroadcastListView;
import com.torlatra.app.ui.widgets.ProviderView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.LayoutIds;

import java.util.List;

import analytics.Analytics;

public class ChannelRowHolder extends SearchResultViewHolder {
  @BindView
  ProviderView mProviderView;
  @BindView
  BroadcastListView mBroadcastListView;
  @BindView
  TextViewPlus mNameLabel;

  private ChannelRowHolder(View view, Analytics analytics) {
    super(view);

    ButterKnife.bind(this, view);
    // The list starts with three broadcasts shown, and the collapse button is enabled a few lines
    // below.
    mBroadcastListView.setNumBroadcastToStartWith(3);
    mBroadcastListView.setCalendarViewLayoutResourceId(LayoutIds.search_channel_calendar_view);

    Context context = view.getContext();
    mBroadcastListView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.search_broadcast_list_background));
    mBroadcastListView.setNoContentTextView(context.getString(Strings.channel_no_broadcasts));
    mBroadcastListView.setTitleVisibility(View.GONE);
    mBroadcastListView.setSetShowCollapseButton(true);
    // The intent is built only from the broadcast's id, its program id and its
    // ignore-user-settings flag.
    mBroadcastListView.setOnBroadcastClickedListener((broadcast, index) -> startBroadcastActivity(context, broadcast, index));
    mBroadcastListView.setCompactMode(true);
    mBroadcastListView.setShowImages(false);
    mBroadcastListView.setShowBroadcastEndTime(true);
    mBroadcastListView.setCompactMode(true);
    // Called after every setter above, once the list's configuration is complete.
    mBroadcastListView.applySettings();
    setupItemClick();
    mAnalytics = analytics;
    // bind sets this flag again before each setBroadcasts call, so it is on for every reuse of the
    // row.
    mBroadcastListView.invalidateResizeOriginalAlphaOnBroadcastUpdate = true;

  }

  public static ChannelRowHolder create(Context context, Analytics analytics) {
    return new ChannelRowHolder(View.inflate(context, LayoutIds.search_channel_row, null), analytics);
  }

  private static void startBroadcastActivity(Context context, Broadcast broadcast, int index) {
    context.startActivity(Navigation.Intents.broadcastIntent(broadcast.getId(), broadcast.getProgramId(), broadcast.shouldIgnoreUserSettings()));
  }

  /**
   * The search item is converted to a ChannelDTO and then a Channel only to get the slug the
   * channel intent needs.
   */
  private static void startChannelActivity(Context context, SearchResultItem model) {
    Channel channel = Channel.fromDTO(ChannelDTO.fromSearchResulItem(model));
    context.startActivity(Navigation.Intents.channelIntent(context, channel.getSlug()));
  }

  private static Broadcast toBroadcast(BroadcastDTO dto) {
    return Broadcast.fromDTO(dto);
  }

  private static boolean isNotEnded(Broadcast broadcast) {
    return !broadcast.hasEnded();
  }

  /**
   * On other devices no item listener is registered here, so only broadcast taps navigate from
   * this holder.
   */
  private void setupItemClick() {
    Context context = itemView.getContext();
    if (DeviceUtils.isTablet(context)) {
      setOnItemClickListener(item -> startChannelActivity(context, item));
    }
  }

  @Override
  public void bind(String section, SearchResultItem item) {
    super.bind(section, item);
    // The provider view is cleared first so that a reused row does not keep the previous item's
    // provider.
    mProviderView.clear();
    mProviderView.setPlayProvider(ChannelPlayProvider.fromSearchResulItem(item));
    mNameLabel.setText(item.getTitle());
    // An item with no broadcasts hides the list. If every broadcast has ended, the list stays
    // visible and receives an empty list.
    if (item.getBroadcasts().isEmpty()) {
      mBroadcastListView.setVisibility(View.GONE);
    } else {
      mBroadcastListView.setVisibility(View.VISIBLE);
      // Each BroadcastDTO is mapped to a Broadcast and dropped if hasEnded is true. For example,
      // three DTOs with one finished give two broadcasts.
      List<Broadcast> broadcasts = Stream.of(item.getBroadcasts())
          .map(ChannelRowHolder::toBroadcast)
          .filter(ChannelRowHolder::isNotEnded)
          .toList();
      mBroadcastListView.invalidateResizeOriginalAlphaOnBroadcastUpdate = true;
      mBroadcastListView.setBroadcasts(broadcasts);
    }
  }
}
