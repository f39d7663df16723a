/*
 * Binds Broadcast items of a guide list into the broadcast list item layout for a delegate-based
 * RecyclerView adapter, and claims only list items that are Broadcast instances. Each row gets a
 * title, times, a progress value from the current clock, an optional rating, one genre, a replay
 * marker, remind and favorite buttons, and channel and play providers. A row tap goes to the
 * BroadcastListView2 listener when one was set at bind time; otherwise it opens the broadcast
 * screen with an intent from Navigation.Intents. Category, listener and the two enable flags are
 * read during each bind, so changing them affects only rows bound afterwards.
 */
package com.torlatra.app.adapters.delegates.guide;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import listitems.ListItem;

import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Category;
import com.torlatra.app.Strings;
import com.torlatra.app.Navigation;
import com.torlatra.app.images.TvProgramImage;
import com.torlatra.app.remind.BroadcastRemindButton;
import com.torlatra.app.ui.widgets.ProviderView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ui.widgets.TvProgressBar;
import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;

import broadcastlist.BroadcastListView2;

import java.util.Iterator;
import java.util.List;

import adapterdelegate.ItemAdapterDelegate;

import utils.ScreenUtils;

public class ListItemDelegate extends ItemAdapterDelegate<Broadcast, ListItem,
  ListItemDelegate.BroadcastViewHolder> {
	/**
	 * Optional; when set, a genre equal to its title, ignoring case, is skipped. It stays null
	 * with the no-argument constructor, and then the first genre is shown.
	 */
	private Category category;
	private BroadcastListView2 clickListener;
	/**
	 * Defaults to true; when false, the remind button stays hidden on rows bound afterwards.
	 */
	private boolean remindEnabled = true;
	/**
	 * Defaults to true; a favorite button is shown only when this is set and the broadcast has a
	 * first program.
	 */
	private boolean favoriteEnabled = true;

	/**
	 * Calls clickListener if it is still set; it is chosen at bind time, so a holder bound before
	 * clearClickListener() can still reach this with a null listener, and then opens the broadcast.
	 */
	private void onBroadcastClick(Broadcast broadcast, View view) {
		BroadcastListView2 listener = this.clickListener;
		if (listener == null) {
			openBroadcast(broadcast, view);
			return;
		}
		listener.onBroadcastClicked(view, broadcast);
	}

	private static void openBroadcast(Broadcast broadcast, View view) {
		// The target is chosen by broadcast id and program id, and the shouldIgnoreUserSettings()
		// flag is passed on; the activity starts from the clicked view's context.
		Intent intent = Navigation.Intents.createBroadcastIntent(broadcast.getId(), broadcast
		  .getProgramId(), broadcast.shouldIgnoreUserSettings());
		view.getContext().startActivity(intent);
	}

	public ListItemDelegate(Category category,
	                        BroadcastListView2 clickListener) {
		this.category = category;
		this.clickListener = clickListener;
	}

	public ListItemDelegate() {}

	public void clearClickListener() {
		this.clickListener = null;
	}

	@Override
	protected boolean isForViewType(@NonNull ListItem item,
	                      @NonNull List<ListItem> items,
	                      int position) {
		return item instanceof Broadcast;
	}

	@Override
	protected void onBindViewHolder(@NonNull final Broadcast broadcast, @NonNull BroadcastViewHolder viewHolder, List<Object> payloads) {
		// Both dividers are made visible first because a recycled holder may still have them GONE
		// from a broadcast without a rating; imdbDivider can be hidden again below.
		viewHolder.playDivider.setVisibility(View.VISIBLE);
		viewHolder.imdbDivider.setVisibility(View.VISIBLE);
		viewHolder.title.setText(broadcast.getTitle());
		viewHolder.title.requestLayout();

		long currentTimeMillis = System.currentTimeMillis();
		long start = broadcast.getStartTimeInMillis();
		long end = broadcast.getEndTimeInMillis();
		// Fraction of the broadcast already elapsed: start 1000, end 2000 and now 1500 give 0.5.
		// Before the start the value is negative and is clamped to 0. After the end it exceeds 1
		// (now 2500 gives 1.5), because only the lower end is clamped.
		float progressPercent = (float) (currentTimeMillis - start) / (float)
		  (end - start);
		progressPercent = (progressPercent < 0) ? 0 : progressPercent;

		viewHolder.progress.setProgressPercent(progressPercent);
		viewHolder.image.setClearViewWhenDetachedFromWindow(false);
		viewHolder.image.setCornerRadius((int) ScreenUtils.dpToPx(4.0F));
		viewHolder.image.loadImage(broadcast
		  .getPortraitImage());
		viewHolder.startTime.setText(broadcast.getStartTimeShort());
		viewHolder.endTime.setText(broadcast.getEndTimeShort());
		if (broadcast.hasImdbRating()) {
			viewHolder.imdbRating.setText(String
			  .valueOf(broadcast.getImdbRating()));
			viewHolder.imdbContainer.setVisibility(View.VISIBLE);
		} else {
			viewHolder.imdbContainer.setVisibility(View.GONE);
			viewHolder.imdbDivider.setVisibility(View.GONE);
		}
		String genre = "";
		List<String> genres;
		if (broadcast.getFirstProgram() != null && broadcast
		  .getFirstProgram().getGenres() != null) {
			genres = broadcast.getFirstProgram().getGenres();
			// showing the first genre if there is no category, or else
			// the first genre that doesn't match the category
			for (String currentGenre : genres) {
				// Compared in lower case. With category Drama and genres [drama, Comedy], the
				// result is Comedy; if every genre matches the category, the genre text is set to
				// empty.
				if (category == null || !currentGenre.toLowerCase().equals
				  (category.getTitle().toLowerCase())) {
					genre = currentGenre;
					break;
				}
			}
		}
		viewHolder.genre.setText(genre);

		if (broadcast.isReplay()) {
			viewHolder.replayImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.replayImage.setVisibility(View.GONE);
		}
		// Both buttons are hidden first, so a recycled holder shows them only when this bind's
		// flags allow.
		viewHolder.remindButton.setVisibility(View.GONE);
		viewHolder.favoriteButton.setVisibility(View.GONE);
		if (remindEnabled) {
			viewHolder.remindButton.bindBroadcast(broadcast);
			viewHolder.remindButton.setVisibility(View.VISIBLE);
		}
		if (favoriteEnabled && broadcast.getFirstProgram() != null) {
			viewHolder.favoriteButton.setAnalyticsEvent(Strings.guideListFavoriteEvent);
			viewHolder.favoriteButton.bindProgram(broadcast
			  .getFirstProgram());
			viewHolder.favoriteButton.setVisibility(View.VISIBLE);
		}
		// Cleared before adding, since the add calls below add to the view's current content and
		// would otherwise keep a previous item's entries.
		viewHolder.channelProviderView.clear();
		viewHolder.channelProviderView.setVisibleItems(4);
		viewHolder.channelProviderView.addChannels(broadcast.getChannels());

		viewHolder.playProviderView.clear();
		viewHolder.playProviderView.setVisibleItems(4);
		viewHolder.playProviderView.addPlayProviders(broadcast
		  .getAvailablePlayProviders());

		// The play providers of the first episode's play episode are used only when the broadcast
		// itself has no available play providers.
		if (broadcast.getAvailablePlayProviders().size() == 0) {
			if (broadcast.hasEpisode() && broadcast.getFirstEpisode().hasPlayEpisode()) {
				viewHolder.playProviderView.addPlayProviders(broadcast
				  .getFirstEpisode().getPlayEpisode()
				  .getPlayProviders());
			}
		}

		// The choice is made at bind time; holders bound with a listener check it again on click.
		if (clickListener != null) {
			viewHolder.itemView.setOnClickListener(v -> onBroadcastClick(broadcast,
			  v));
		} else {
			viewHolder.itemView.setOnClickListener(v -> openBroadcast(broadcast,
			  v));
		}
	}

	@NonNull
	@Override
	protected ListItemDelegate.BroadcastViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater
		  .inflate(LayoutIds.broadcastListItem, parent, false);
		return new BroadcastViewHolder(view);
	}

	public void setFavoriteEnabled(boolean favoriteEnabled) {
		this.favoriteEnabled = favoriteEnabled;
	}

	public void setRemindEnabled(boolean remindEnabled) {
		this.remindEnabled = remindEnabled;
	}

	/**
	 * An inner class, so each holder keeps a reference to its delegate. The constructor fills
	 * fields through ListItemDelegate$BroadcastViewHolder_ViewBinding and marks the row clickable
	 * for the listener set during bind.
	 */
	public class BroadcastViewHolder extends RecyclerView.ViewHolder {
		@BindView(ViewIds.image) TvProgramImage image;
		@BindView(ViewIds.replayImage) ImageView replayImage;
		@BindView(ViewIds.title) TextViewPlus title;
		@BindView(ViewIds.startTime) TextViewPlus startTime;
		@BindView(ViewIds.endTime) TextViewPlus endTime;
		@BindView(ViewIds.genre) TextViewPlus genre;
		@BindView(ViewIds.imdbRating) TextViewPlus imdbRating;
		@BindView(ViewIds.imdbContainer) View imdbContainer;
		@BindView(ViewIds.progress) TvProgressBar progress;
		@BindView(ViewIds.imdbText) View imdbText;
		@BindView(ViewIds.channelProviderView) ProviderView channelProviderView;
		@BindView(ViewIds.playProviderView) ProviderView playProviderView;
		@BindView(ViewIds.remindButton) BroadcastRemindButton remindButton;
		@BindView(ViewIds.favoriteButton) ToggleFavoriteButton favoriteButton;
		@BindView(ViewIds.timeDivider) View timeDivider;
		@BindView(ViewIds.playDivider) View playDivider;
		@BindView(ViewIds.imdbDivider) View imdbDivider;

		public BroadcastViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setClickable(true);
		}
	}

}
