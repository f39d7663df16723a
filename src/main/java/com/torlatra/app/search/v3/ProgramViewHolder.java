/*
 * Shows a program-like search result as a row: a program, a play program or a sport event. The row
 * has an image, a title, an optional description, play-provider chips, a favorite button and a
 * list of upcoming broadcasts. create inflates the layout. The constructor binds the views, makes
 * a row tap open the item by its type and configures the broadcast list. bind fills each part
 * through the bindX helpers and rebinds the favorite button, so a reused row reflects the item it
 * now shows.
 */
package com.torlatra.app.search.v3;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.PlayProgram;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.api.v3.models.BroadcastDTO;
import com.torlatra.app.api.v3.models.ChannelPlayProvider;
import com.torlatra.app.api.v3.models.SearchResultItem;
import com.torlatra.app.Strings;
import com.torlatra.app.common.ui.DynamicChipsLayout;
import com.torlatra.app.Navigation;
import com.torlatra.app.images.TvCellImage;
import com.torlatra.app.ColorIds;
import com.torlatra.app.ui.broadcastlist.BroadcastListView;
import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;

import chips.PlayProviderChip;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;

public class ProgramViewHolder extends SearchResultViewHolder {
  @BindView(ViewIds.image_view)
  TvCellImage mImageView;
  @BindView(ViewIds.title_container)
  View mTitleContainer;
  @BindView(ViewIds.name_label)
  TextView mNameLabel;
  @BindView(ViewIds.description_label)
  TextView mDescriptionLabel;
  @BindView(ViewIds.favorite_button)
  ToggleFavoriteButton mFavoriteButton;
  @BindView(ViewIds.play_provider_chips)
  DynamicChipsLayout playProviderChips;
  @BindView(ViewIds.broadcast_list_view)
  BroadcastListView mBroadcastListView;

  private ProgramViewHolder(View view, Analytics analytics) {
    super(view);
    ButterKnife.bind(this, view);

    // The first matching type wins: play program, then program, then sport event. An item of none
    // of these types opens nothing.
    setOnItemClickListener(new ItemClickListener() {
      @Override
      public void onItemClick(SearchResultItem item) {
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
    });
    // The list setup matches ChannelRowHolder's, except that channel info is shown and the last
    // setCompactMode call passes false.
    mBroadcastListView.setNumBroadcastToStartWith(3);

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
    mBroadcastListView.setShowChannelInfo(true);
    mBroadcastListView.setCompactMode(false);
    mBroadcastListView.applySettings();
    mAnalytics = analytics;
    mBroadcastListView.invalidateResizeOriginalAlphaOnBroadcastUpdate = true;

  }

  private static boolean isNotEnded(Broadcast broadcast) {
    return !broadcast.hasEnded();
  }

  /**
   * An item with no broadcasts hides the list. Otherwise it keeps broadcasts whose channel is
   * active and that have not ended. For example, two broadcasts, one on an inactive channel and
   * one ended, leave an empty list while the list stays visible.
   */
  private void bindBroadcasts(SearchResultItem item) {
    if (item.getBroadcasts().isEmpty()) {
      mBroadcastListView.setVisibility(View.GONE);
    } else {
      mBroadcastListView.setVisibility(View.VISIBLE);
      List<Broadcast> broadcasts = Stream.of(item.getBroadcasts())
          .map(ProgramViewHolder::toBroadcast)
          .filter(ProgramViewHolder::isChannelActive)
          .filter(ProgramViewHolder::isNotEnded)
          .toList();

      mBroadcastListView.setBroadcasts(broadcasts);
    }
  }

  /**
   * TextUtils.isEmpty treats null and "" alike, so either one hides the description label instead
   * of leaving a reused row's old text.
   */
  private void bindTitle(SearchResultItem item) {
    mNameLabel.setText(item.getTitle());
    if (TextUtils.isEmpty(item.getDescription())) {
      mDescriptionLabel.setVisibility(View.GONE);
    } else {
      mDescriptionLabel.setText(item.getDescription());
      mDescriptionLabel.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Visibility is set on every call because one holder is reused for items with and without
   * images.
   */
  private void bindImage(SearchResultItem item) {
    // Set image if we have it
    if (item.getImage() != null) {
      mImageView.setVisibility(View.VISIBLE);
      mImageView.setImage(item.getImage());
    } else {
      mImageView.setVisibility(View.GONE);
    }
  }

  /**
   * Adds one chip per provider, labelled with provider.name() and an empty second value. The list
   * is replaced whole on each bind.
   */
  private void bindPlayProviders(SearchResultItem item) {
    // Play Providers
    if (item.getPlayProviders().isEmpty()) {
      playProviderChips.setVisibility(View.GONE);
    } else {
      playProviderChips.setVisibility(View.VISIBLE);

      List<PlayProviderChip> chips = new ArrayList<>();
      for (ChannelPlayProvider provider : item.getPlayProviders()) {
        chips.add(new PlayProviderChip(provider.name(), ""));
      }
      playProviderChips.setChips(chips);
    }
  }

  public static ProgramViewHolder create(Context context, Analytics analytics) {
    return new ProgramViewHolder(View.inflate(context, LayoutIds.search_program_row, null), analytics);
  }

  private static void startBroadcastActivity(Context context, Broadcast broadcast, int index) {
    context.startActivity(Navigation.Intents.broadcastIntent(broadcast.getId(), broadcast.getProgramId(), broadcast.shouldIgnoreUserSettings()));
  }

  /**
   * Toggles the favorite only for programs and play programs. trackFavoriteAdded runs only when
   * the toggle call returns false.
   */
  private void onFavoriteClicked(SearchResultItem item, View v) {
    if (item.isProgram()) {
      // The search item is converted to a v3 Program and wrapped in the v2 Program or PlayProgram
      // type that the button's API takes.
      if (!mFavoriteButton.toggleProgram(new Program(com.torlatra.app.api.v3.models.Program.fromSearchResulItem(item)))) {
        mAnalytics.trackFavoriteAdded(item.getTitle());
      }
    } else if (item.isPlayProgram()) {
      if (!mFavoriteButton.togglePlayProgram(new PlayProgram(com.torlatra.app.api.v3.models.Program.fromSearchResulItem(item)))) {
        mAnalytics.trackFavoriteAdded(item.getTitle());
      }
    }
  }

  private static Broadcast toBroadcast(BroadcastDTO dto) {
    return Broadcast.fromDTO(dto);
  }

  /**
   * Used by bindBroadcasts to drop broadcasts on inactive channels before the ended check.
   */
  private static boolean isChannelActive(Broadcast broadcast) {
    return broadcast.getChannel().isActive();
  }

  /**
   * Every part of the row is reset here because the holder is reused for different items.
   */
  @Override
  public void bind(String sectionTitle, SearchResultItem item) {
    super.bind(sectionTitle, item);
    bindTitle(item);
    bindBroadcasts(item);
    bindImage(item);
    bindPlayProviders(item);

    // Favorite button
    mFavoriteButton.setVisibility(View.VISIBLE);
    // The button is shown only for programs and play programs, and sport events and other types
    // hide it. It is bound to a new model built the same way onFavoriteClicked builds one.
    if (item.isProgram()) {
      mFavoriteButton.bindProgram(new Program(com.torlatra.app.api.v3.models.Program.fromSearchResulItem(item)));
    } else if (item.isPlayProgram()) {
      mFavoriteButton.bindPlayProgram(new PlayProgram(com.torlatra.app.api.v3.models.Program.fromSearchResulItem(item)));
    } else {
      mFavoriteButton.setVisibility(View.GONE);
    }
    // The constructor set this flag once, and it is set again on every bind.
    mBroadcastListView.invalidateResizeOriginalAlphaOnBroadcastUpdate = true;
    // Each bind replaces the listener with one that captures the current item. It is registered
    // even when the button is hidden, but onFavoriteClicked does nothing for other types.
    mFavoriteButton.setOnFavoriteClickListener(v -> onFavoriteClicked(item, v));
  }
}
