/*
 * Binds Favorite items into recycled rows through the adapter-delegates library. Binding first
 * resets the row's views to a neutral state. It then fills the title, image, provider logos and a
 * type and genre label from either a PlayProgram or a Program, chosen by isPlayFavorite. A row
 * click starts a details or play screen through IntentFactory, and a tap on the favorite button
 * marks both the item and the button as loading. A Boolean payload skips the full rebind and only
 * toggles the loading indicator.
 */
package favorites.ui;

import app.util2.ViewUtils;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.IntentFactory;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Favorite;
import com.torlatra.app.api.v2.models.PlayProgram;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.images.TvProgramImage;
import com.torlatra.app.ui.widgets.ProviderView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ui.widgets.TvProgressBar;
import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton;

import java.util.List;
import java.util.Objects;

public class FavoriteAdapter extends AbsListItemAdapterDelegate<Favorite, Favorite, FavoriteAdapter.FavoriteViewHolder> {

  /**
   * Sets the flag on the model as well as on the button, so a later full rebind, which reads
   * item.isLoading() at its end, keeps showing the loading state.
   */
  private static void markLoading(final Favorite favorite, final FavoriteViewHolder viewHolder, final View view) {
    favorite.setLoading(true);
    viewHolder.favoriteButton.setIsLoading(true);
  }

  private static void openProgram(final Program program, final View view) {
    // The numeric id is passed as a string via String.valueOf, together with the slug of the
    // Program captured when the row was bound.
    final Intent programDetails = IntentFactory.INSTANCE.getProgramDetailsIntent(
      view.getContext(),
      String.valueOf(program.getId()),
      program.getSlug()
    );

    view.getContext().startActivity(programDetails);
  }

  private static void openPlayProgram(final PlayProgram playProgram, final View view) {
    final Intent playProgramIntent = IntentFactory.INSTANCE.getPlayProgramIntent(playProgram);
    view.getContext().startActivity(playProgramIntent);
  }

  @Override
  protected boolean isForViewType(Favorite item, List<Favorite> items, int position) {
    // Returns false for a null entry, so this delegate binds every non-null Favorite and no null
    // one.
    return Objects.nonNull(item);
  }

  @Override
  protected void onBindViewHolder(final Favorite item, final FavoriteViewHolder viewHolder, final List<Object> payloads) {
    final Context context = viewHolder.itemView.getContext();

    // Only the first payload is checked: payloads [true] set the button loading and return without
    // touching title, image or listeners, while an empty list falls through to the full bind.
    if (payloads.size() > 0 && payloads.get(0) instanceof Boolean) {
      // A Boolean payload only updates the loading state
      viewHolder.favoriteButton.setIsLoading((boolean) payloads.get(0));
      return;
    }

    // Rows are recycled, so the views either branch may change are reset first; without this, a
    // row that showed a type label or providers for one favorite would keep them when rebound to
    // another.
    viewHolder.image.setClearViewWhenDetachedFromWindow(false);
    viewHolder.subtitle.setVisibility(View.GONE);
    viewHolder.description.setVisibility(View.GONE);
    viewHolder.overlay.setVisibility(View.GONE);
    viewHolder.footer.setVisibility(View.GONE);
    viewHolder.infoView.setVisibility(View.GONE);
    viewHolder.providers.clearProviders();
    viewHolder.providers.setVisibleItems(4);
    viewHolder.providers.setShowBackground(false);
    viewHolder.providers.setShowBorder(false);
    viewHolder.container.setVisibility(View.VISIBLE);
    // The label must start empty because the genre steps below append to whatever text it already
    // holds.
    viewHolder.typeLabel.setText("");
    viewHolder.typeLabel.setVisibility(View.GONE);

    // If the nested PlayProgram or Program is null, its branch sets nothing and only the listener
    // and loading state at the end are applied.
    if (item.isPlayFavorite()) {
      final PlayProgram playProgram = item.getPlayProgram();

      if (playProgram != null) {
        viewHolder.favoriteButton.bindPlayProgram(playProgram, context.getString(StringIds.add_favorite));
        viewHolder.favoriteButton.setVisibility(View.VISIBLE);
        viewHolder.title.setText(playProgram.getTitle());
        viewHolder.image.setImage(playProgram.getPortraitImageIfAvailable());
        viewHolder.itemView.setOnClickListener(v -> openPlayProgram(playProgram, v));

        if (playProgram.hasPlayProviders()) {
          viewHolder.providers.setPlayProviders(playProgram.getPlayProviders());
        }

        if (!TextUtils.isEmpty(playProgram.getPrettyProgramType())) {
          // Builds the label prefix: the capitalized type followed by a colon.
          viewHolder.typeLabel.setText(String.format("%s:", ViewUtils.capitalize(playProgram.getPrettyProgramType())));
          viewHolder.typeLabel.setVisibility(View.VISIBLE);
        }

        // Appends only the first genre after a space, so a prefix "Series:" with genres [Drama,
        // Crime] becomes "Series: Drama". With no type, the text starts with a space, and the
        // label stays hidden because only the type branch makes it visible.
        if (playProgram.getGenres() != null && playProgram.getGenres().size() > 0) {
          viewHolder.typeLabel.setText(
            String.format(
              "%s %s",
              viewHolder.typeLabel.getText(),
              playProgram.getGenres().get(0)
            )
          );
        }
      }
    } else {
      final Program program = item.getProgram();

      if (program != null) {
        // Only the first broadcast's channels are shown, and the cast requires getBroadcasts to
        // hold Broadcast objects.
        if (program.getBroadcastCount() > 0) {
          final Broadcast b = (Broadcast) program.getBroadcasts().get(0);
          viewHolder.providers.setChannels(b.getChannels());
        }

        // Channels and play providers both go into the same providers view, channels first.
        if (program.hasPlayProgramProviders()) {
          viewHolder.providers.setPlayProviders(program.getPlayProgramProviders());
        }

        if (!TextUtils.isEmpty(program.getFilteredType())) {
          viewHolder.typeLabel.setText(String.format("%s:", ViewUtils.capitalize(program.getFilteredType())));
          viewHolder.typeLabel.setVisibility(View.VISIBLE);
        }

        if (program.getGenres() != null && program.getGenres().size() > 0) {
          viewHolder.typeLabel.setText(
            String.format(
              "%s %s",
              viewHolder.typeLabel.getText(),
              program.getGenres().get(0)
            )
          );
        }

        viewHolder.favoriteButton.bindProgram(program, context.getString(StringIds.add_favorite));
        viewHolder.favoriteButton.setVisibility(View.VISIBLE);
        viewHolder.title.setText(program.getTitle());
        viewHolder.image.setImage(program.getPortraitImage());
        viewHolder.itemView.setOnClickListener(v -> openProgram(program, v));
      }
    }

    // Always update listener and `isLoading` status
    viewHolder.favoriteButton.setOnFavoriteClickListener(view -> markLoading(item, viewHolder, view));
    // Restores this item's own loading flag, so a recycled row does not keep the spinner of the
    // favorite it showed before. The click listener set just above captures this item and holder
    // for the current bind.
    viewHolder.favoriteButton.setIsLoading(item.isLoading());
  }

  @Override
  public FavoriteViewHolder onCreateViewHolder(final ViewGroup parent) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
    // passed so the layout's parameters are resolved against it.
    final View view = inflater.inflate(LayoutIds.item_favorite, parent, false);
    return new FavoriteViewHolder(view);
  }

  /**
   * Looks up each child view once, when the row is created, so every later bind reuses these
   * references instead of searching the view tree.
   */
  static class FavoriteViewHolder extends RecyclerView.ViewHolder {
    TvProgramImage image;
    TextViewPlus title;
    TextViewPlus subtitle;
    TextViewPlus description;
    TextViewPlus typeLabel;
    TvProgressBar progressBar;
    View infoView;
    ProviderView channelLogos;
    ProviderView providers;
    ToggleFavoriteButton favoriteButton;
    View overlay;
    View footer;
    View container;

    FavoriteViewHolder(final View itemView) {
      super(itemView);
      image = itemView.findViewById(ViewIds.image);
      title = itemView.findViewById(ViewIds.title);
      subtitle = itemView.findViewById(ViewIds.subtitle);
      description = itemView.findViewById(ViewIds.description);
      typeLabel = itemView.findViewById(ViewIds.type_label);
      progressBar = itemView.findViewById(ViewIds.progress_bar);
      infoView = itemView.findViewById(ViewIds.info_view);
      channelLogos = itemView.findViewById(ViewIds.channel_logos);
      providers = itemView.findViewById(ViewIds.providers);
      favoriteButton = itemView.findViewById(ViewIds.favorite_button);
      overlay = itemView.findViewById(ViewIds.overlay);
      footer = itemView.findViewById(ViewIds.footer);
      container = itemView.findViewById(ViewIds.container);
    }
  }
}
