/*
 * Binds a list of Broadcast models to rows that are recycled and inflated from one layout. A
 * screen pushes data in with setBroadcasts or finishLoading, which replace or empty the adapter's
 * own list and then redraw every row. It reads sizes back through getBroadcastCount,
 * getVisibleCount and getTopOffset. Each bind sets every child view from scratch, so a recycled
 * row never keeps the previous broadcast's state. Row taps go to the optional TrackingHelper,
 * which is read at tap time, so a helper set after binding still gets the clicks.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.images.TvProgramImage;
import com.torlatra.app.remind.BroadcastRemindButton;
import com.torlatra.app.ui.widgets.ProviderView;
import com.torlatra.app.ui.widgets.TvProgressBar;
import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton;

import java.util.ArrayList;
import java.util.List;

import tracking.TrackingHelper;
import util.ScreenUtils;

/**
 * The rows of a category's broadcast list: image, title, start and end time, progress, genre, the
 * replay mark, the IMDb rating, channel and play-provider logos and the favorite button. A tap on
 * a row goes through the tracking helper to the screen.
 */
public class BroadcastAdapter extends RecyclerView.Adapter<BroadcastAdapter.BroadcastViewHolder> {

    /**
     * The adapter owns this list and setBroadcasts copies the caller's items into it, so later
     * changes to the caller's list do not reach the rows until setBroadcasts is called again.
     */
    private final List<Broadcast> broadcasts = new ArrayList<>();
    /**
     * Null until setTrackingHelper runs; while it is null, row taps do nothing.
     */
    private TrackingHelper trackingHelper;

    public void setTrackingHelper(TrackingHelper trackingHelper) {
        this.trackingHelper = trackingHelper;
    }

    /** Replaces the rows with every broadcast loaded so far. */
    public void setBroadcasts(List<Broadcast> broadcasts) {
        // Clearing first makes this a full replace: a call with 3 items followed by a call with 5
        // leaves 5 rows, not 8.
        this.broadcasts.clear();
        this.broadcasts.addAll(broadcasts);
        // The old and new lists are not compared, so every visible row is rebound.
        notifyDataSetChanged();
    }

    /** A load ended with nothing to show: the old rows go, so no stale list stays behind the state line. */
    public void finishLoading() {
        broadcasts.clear();
        notifyDataSetChanged();
    }

    public int getBroadcastCount() {
        return broadcasts.size();
    }

    /** How many broadcasts the list shows. */
    public int getVisibleCount() {
        // Equals getItemCount, because each broadcast is exactly one row.
        return getItemCount();
    }

    /** The rows above the first broadcast; the list has no header. */
    public int getTopOffset() {
        // Always 0, so a row's adapter position equals its broadcast's index in the list.
        return 0;
    }

    @Override
    public int getItemCount() {
        return broadcasts.size();
    }

    @NonNull
    @Override
    public BroadcastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.broadcastListItem, parent, false);
        return new BroadcastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BroadcastViewHolder holder, int position) {
        // The click listener set at the end of this method captures this broadcast. Rebinding the
        // holder replaces that listener, so a tap always reports the broadcast the row currently
        // shows.
        final Broadcast broadcast = broadcasts.get(position);
        holder.title.setText(broadcast.getTitle());
        holder.startTime.setText(broadcast.getStartTimeShort());
        holder.endTime.setText(broadcast.getEndTimeShort());
        holder.genre.setText(broadcast.getGenreString());
        // Visibility is set in both directions on every bind, because a recycled row may still
        // show the replay mark from its previous broadcast.
        holder.replayImage.setVisibility(broadcast.isReplay() ? View.VISIBLE : View.GONE);
        holder.remindButton.bind(broadcast);
        holder.image.setClearViewWhenDetachedFromWindow(false);
        // ScreenUtils.dpToPx gets the value for 4 dp, and the cast to int drops any fraction.
        holder.image.setCornerRadius((int) ScreenUtils.dpToPx(4.0F));
        holder.image.setImage(broadcast.getPortraitImage());
        holder.progress.setProgressBroadcast(broadcast);
        // The rating text is only written when it will be shown. The else branch hides the
        // container and the divider together, so old text left in a recycled row never shows.
        if (broadcast.hasImdbRating()) {
            holder.imdbRating.setText(String.valueOf(broadcast.getImdbRating()));
            holder.imdbContainer.setVisibility(View.VISIBLE);
            holder.imdbDivider.setVisibility(View.VISIBLE);
        } else {
            holder.imdbContainer.setVisibility(View.GONE);
            holder.imdbDivider.setVisibility(View.GONE);
        }
        // The favorite button needs a program to bind to, so it is gone when there is none.
        Program program = broadcast.getFirstProgram();
        holder.favoriteButton.setVisibility(program != null ? View.VISIBLE : View.GONE);
        if (program != null) {
            holder.favoriteButton.bindProgram(program, holder.itemView.getContext().getString(Strings.guideListFavoriteEvent));
        }
        // Clearing before the limit and the new channels are set keeps a recycled row from showing
        // logos left over from its last broadcast.
        holder.channelProviderView.clearProviders();
        holder.channelProviderView.setVisibleItems(4);
        holder.channelProviderView.setChannels(broadcast.getChannels());
        // Episode play providers are used only when the broadcast itself lists none.
        List<PlayProvider> providers = broadcast.getAvailablePlayProviders();
        // The checks stop at the first false, so getFirstEpisode and getPlayEpisode only run after
        // hasEpisode and hasPlayEpisode confirm them. For example, a broadcast that lists no
        // providers but has a first episode with a play episode shows that episode's providers. If
        // any check fails, the empty list goes to the view as it is.
        if (providers.isEmpty() && broadcast.hasEpisode() && broadcast.getFirstEpisode().hasPlayEpisode()) {
            providers = broadcast.getFirstEpisode().getPlayEpisode().getPlayProviders();
        }
        holder.playProviderView.clearProviders();
        holder.playProviderView.setVisibleItems(4);
        holder.playProviderView.setPlayProviders(providers);
        holder.itemView.setOnClickListener(v -> {
            // Checked at tap time rather than bind time.
            if (trackingHelper != null) {
                trackingHelper.onBroadcastClicked(v, broadcast);
            }
        });
    }

    /**
     * Looks up every child view once, when the row is inflated, so onBindViewHolder only sets
     * values on the cached references.
     */
    static class BroadcastViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView startTime;
        final TextView endTime;
        final TextView genre;
        final TextView imdbRating;
        final View imdbContainer;
        final View replayImage;
        final BroadcastRemindButton remindButton;
        final TvProgramImage image;
        final TvProgressBar progress;
        final View imdbDivider;
        final ProviderView channelProviderView;
        final ProviderView playProviderView;
        final ToggleFavoriteButton favoriteButton;

        BroadcastViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(ViewIds.title);
            startTime = itemView.findViewById(ViewIds.startTime);
            endTime = itemView.findViewById(ViewIds.endTime);
            genre = itemView.findViewById(ViewIds.genre);
            imdbRating = itemView.findViewById(ViewIds.imdbRating);
            imdbContainer = itemView.findViewById(ViewIds.imdbContainer);
            replayImage = itemView.findViewById(ViewIds.replayImage);
            remindButton = itemView.findViewById(ViewIds.remindButton);
            image = itemView.findViewById(ViewIds.image);
            progress = itemView.findViewById(ViewIds.progress);
            imdbDivider = itemView.findViewById(ViewIds.imdbDivider);
            channelProviderView = itemView.findViewById(ViewIds.channelProviderView);
            playProviderView = itemView.findViewById(ViewIds.playProviderView);
            favoriteButton = itemView.findViewById(ViewIds.favoriteButton);
        }
    }
}
