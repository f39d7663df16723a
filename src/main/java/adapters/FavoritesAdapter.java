/*
 * Shows favorite broadcasts with an optional header row at position 0. Whether the header exists
 * is read from HeaderOptions.isEnabled on every call, so each position is shifted by
 * getHeaderCount before it indexes into items. Both setters redraw the whole list. The header is
 * inflated from its own layout and left unbound, while broadcast rows are filled in again on every
 * bind.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.IntentFactory;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.images.TvProgramImage;
import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton;

import java.util.ArrayList;
import java.util.List;

import listoptions.HeaderOptions;

/**
 * Rows of favorite broadcasts (portrait image, title, start time and channel, description and the
 * program's favorite button), with the list header first when the header options enable it. A tap
 * on a row opens the broadcast's details.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BROADCAST = 1;

    /**
     * setItems keeps the caller's list itself rather than a copy, so clear() and any later changes
     * by the caller act on the same list.
     */
    private List<Broadcast> items = new ArrayList<>();
    private HeaderOptions headerOptions = new HeaderOptions();

    public void setHeaderOptions(HeaderOptions headerOptions) {
        this.headerOptions = headerOptions;
        notifyDataSetChanged();
    }

    public void setItems(List<Broadcast> broadcasts) {
        items = broadcasts;
        notifyDataSetChanged();
    }

    public List<Broadcast> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * With the header on and 3 items, getItemCount is 4, position 0 is the header and position 2
     * shows items[1].
     */
    private int getHeaderCount() {
        return headerOptions.isEnabled() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : TYPE_BROADCAST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? LayoutIds.favorites_list_header : LayoutIds.item_favorite;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. The rows'
        // views are looked up by id on each bind instead of being cached in the holder.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header row has no data to bind.
            return;
        }
        Broadcast broadcast = items.get(position - getHeaderCount());
        View view = holder.itemView;
        ((TextView) view.findViewById(ViewIds.title)).setText(broadcast.getTitle());
        // With no channel, or a channel whose name is null, the subtitle is the start time alone;
        // otherwise it is the start time, a space and the channel name.
        String channel = broadcast.getChannel() != null ? broadcast.getChannel().getName() : null;
        ((TextView) view.findViewById(ViewIds.subtitle)).setText(
                channel == null ? broadcast.getStartTimeShort() : broadcast.getStartTimeShort() + " " + channel);
        ((TextView) view.findViewById(ViewIds.description)).setText(broadcast.getDescription());
        TvProgramImage image = view.findViewById(ViewIds.image);
        image.setClearViewWhenDetachedFromWindow(false);
        image.setImage(broadcast.getPortraitImage());
        // The favorite button needs a program to bind to, so it is gone when there is none.
        ToggleFavoriteButton favoriteButton = view.findViewById(ViewIds.favorite_button);
        Program program = broadcast.getFirstProgram();
        favoriteButton.setVisibility(program != null ? View.VISIBLE : View.GONE);
        if (program != null) {
            favoriteButton.bindProgram(program, view.getContext().getString(StringIds.add_favorite));
        }
        // The broadcast's id comes from the broadcast captured at bind time, and the details
        // screen is started from the tapped view's context.
        view.setOnClickListener(v -> v.getContext().startActivity(IntentFactory.INSTANCE.getBroadcastDetailsIntent(v.getContext(), broadcast.getId())));
    }
}
