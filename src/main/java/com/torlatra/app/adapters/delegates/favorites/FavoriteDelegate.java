/*
 * Binds favorite entries, each holding either a play program or a program, into the broadcast list
 * item layout for a delegate-based RecyclerView adapter. onCreateViewHolder inflates the layout,
 * and FavoriteViewHolder binds its views by id. onBindViewHolder then resets the shared widgets
 * and fills them from whichever program the favorite holds. A tap on the row opens that program's
 * screen through an intent from Navigation.Intents, and a tap on the favorite button marks both
 * the Favorite model and the button as loading. A later full bind reads the loading flag back from
 * the model, while a Boolean payload updates only the button.
 */
package com.torlatra.app.adapters.delegates.favorites;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Favorite;
import com.torlatra.app.api.v2.models.PlayProgram;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.Navigation;
import com.torlatra.app.images.TvProgramImage;
import com.torlatra.app.remind.BroadcastRemindButton;
import com.torlatra.app.ui.widgets.ProviderView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ui.widgets.TvProgressBar;
import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;

import java.util.List;

import adapterdelegate.ItemAdapterDelegate;

import utils.ScreenUtils;

public class FavoriteDelegate extends ItemAdapterDelegate<Favorite, Favorite, FavoriteDelegate.FavoriteViewHolder> {

    private static void openPlayProgram(PlayProgram playProgram, View view) {
        view.getContext().startActivity(Navigation.Intents.createPlayProgramIntent(playProgram));
    }

    private static void openProgram(Program program, View view) {
        view.getContext().startActivity(Navigation.Intents.createProgramIntent(program));
    }

    /**
     * Stores the loading state on the Favorite as well as on the button, because a later full bind
     * of this item reads isLoading() from the model to restore the button.
     */
    private static void startFavoriteLoading(Favorite parent, FavoriteViewHolder viewHolder, View v) {
        parent.setLoading(true);
        viewHolder.favoriteButton.setIsLoading(true);
    }

    @Override
    protected boolean isForViewType(@NonNull Favorite item,
                        @NonNull List<Favorite> items,
                        int position) {
        // The parameter is already typed Favorite, so this is true for every non-null item and the
        // delegate accepts everything it is offered.
        return item instanceof Favorite;
    }

    @Override
    protected void onBindViewHolder(@NonNull final Favorite parent,
                      @NonNull FavoriteViewHolder viewHolder, List<Object> payloads) {

        // A Boolean first payload means only the loading state changed, so the reset and the full
        // rebind are skipped.
        if (payloads.size() > 0 && payloads.get(0) instanceof Boolean) {
            // payload carries only the loading state
            viewHolder.favoriteButton.setIsLoading((Boolean) payloads.get(0));
            return;
        }

        //resetting setup
        viewHolder.image.setClearViewWhenDetachedFromWindow(false);
        viewHolder.startSime.setVisibility(View.GONE);
        viewHolder.endSime.setVisibility(View.GONE);
        viewHolder.timeDivider.setVisibility(View.GONE);
        viewHolder.imdbDivider.setVisibility(View.GONE);
        viewHolder.channelContainer.setVisibility(View.GONE);
        // The provider view is cleared because both branches below only add to it; otherwise
        // providers from the item previously shown in this recycled holder would stay.
        viewHolder.playProviderView.clear();
        viewHolder.playProviderView.setVisibleItems(4);
        viewHolder.playProviderView.setShowBackground(false);
        viewHolder.playProviderView.setShowBorder(false);
        viewHolder.actionDivider.setVisibility(View.VISIBLE);
        // Genre text is emptied as well as hidden, because the genre branches below append to
        // whatever text is already there.
        viewHolder.genre.setText("");
        viewHolder.genre.setVisibility(View.GONE);

        // Shows the play program when isPlayFavorite() is true, otherwise the program. If the
        // chosen one is null, the title, image, favorite button visibility and row click listener
        // are left as the last bind set them.
        if (parent.isPlayFavorite()) {
            final PlayProgram playProgram = parent.getPlayProgram();
            if (playProgram != null) {
                viewHolder.favoriteButton.bindPlayProgram(playProgram);
                viewHolder.favoriteButton.setVisibility(View.VISIBLE);
                viewHolder.title.setText(playProgram.getTitle());
                viewHolder.image.loadImage(playProgram.getPortraitImageIfAvailable());
                viewHolder.itemView.setOnClickListener(v -> openPlayProgram(playProgram, v));
                if (playProgram.hasPlayProviders()) {
                    viewHolder.playProviderView.addPlayProviders(playProgram.getPlayProviders());
                }
                if (!TextUtils.isEmpty(playProgram.getPrettyProgramType())) {
                    // Shows the type followed by a colon, so a capitalized type Movie becomes
                    // "Movie:".
                    viewHolder.genre.setText(String.format("%s:", ScreenUtils.capitalize(playProgram.getPrettyProgramType())));
                    viewHolder.genre.setVisibility(View.VISIBLE);
                }
                // If there is no type, this appends to the empty text left by the reset.
                if (playProgram.getGenres() != null && playProgram.getGenres().size() > 0) {
                    viewHolder.genre.setVisibility(View.VISIBLE);
                    // Only the first genre is used. With "Movie:" already set and genres [Drama],
                    // the text becomes "Movie: Drama"; with no type, it becomes " Drama" with a
                    // leading space.
                    viewHolder.genre.setText(String.format("%s %s", viewHolder.genre.getText(), playProgram.getGenres().get(0)));
                }
            }
        } else {
            final Program program = parent.getProgram();
            if (program != null) {
                if (program.getBroadcastCount() > 0) {
                    // Channels of the first broadcast go into playProviderView, alongside the play
                    // providers added next; channelProviderView is not filled here. The element is
                    // cast to Broadcast to reach getChannels().
                    viewHolder.playProviderView.addChannels(((Broadcast) program.getBroadcasts().get(0)).getChannels());
                }
                if (program.hasPlayProgramProviders()) {
                    viewHolder.playProviderView.addPlayProviders(program.getPlayProgramProviders());
                }
                if (!TextUtils.isEmpty(program.getFilteredType())) {
                    viewHolder.genre.setText(String.format("%s:", ScreenUtils.capitalize(program.getFilteredType())));
                    viewHolder.genre.setVisibility(View.VISIBLE);
                }
                if (program.getGenres() != null && program.getGenres().size() > 0) {
                    viewHolder.genre.setVisibility(View.VISIBLE);
                    viewHolder.genre.setText(String.format("%s %s", viewHolder.genre.getText(), program.getGenres().get(0)));
                }
                viewHolder.favoriteButton.bindProgram(program);
                viewHolder.favoriteButton.setVisibility(View.VISIBLE);
                viewHolder.title.setText(program.getTitle());
                viewHolder.image.loadImage(program.getPortraitImage());
                viewHolder.itemView.setOnClickListener(v -> openProgram(program, v));
            }
        }

        // Set after both branches so it is wired on every full bind, even when the favorite held
        // no program. The lambda captures this parent, so the loading flag lands on the item now
        // shown.
        viewHolder.favoriteButton.setOnFavoriteClickListener(v -> startFavoriteLoading(parent, viewHolder, v));
        // Restores the button's loading state from the model, so a recycled holder does not keep
        // the loading state of the item it showed before.
        viewHolder.favoriteButton.setIsLoading(parent.isLoading());
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater
                .inflate(LayoutIds.broadcastListItem, parent, false);
        return new FavoriteViewHolder(view);
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        @BindView(ViewIds.image) TvProgramImage image;
        @BindView(ViewIds.title) TextViewPlus title;
        @BindView(ViewIds.startTime) TextViewPlus startSime;
        @BindView(ViewIds.endTime) TextViewPlus endSime;
        @BindView(ViewIds.genre) TextViewPlus genre;
        @BindView(ViewIds.progress) TvProgressBar progress;
        @BindView(ViewIds.channelContainer) View channelContainer;
        @BindView(ViewIds.channelProviderView) ProviderView channelProviderView;
        @BindView(ViewIds.playProviderView) ProviderView playProviderView;
        @BindView(ViewIds.remindButton) BroadcastRemindButton remindButton;
        @BindView(ViewIds.favoriteButton) ToggleFavoriteButton favoriteButton;
        @BindView(ViewIds.timeDivider) View timeDivider;
        @BindView(ViewIds.imdbDivider) View imdbDivider;
        @BindView(ViewIds.actionDivider) View actionDivider;

        FavoriteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
