/*
 * An adapter over a mutable ArrayList that draws rows with FavoriteAdapter. setItems replaces the
 * list with a copy; with callbacks set, it diffs the old and new lists with DiffUtil on the
 * calling thread and sends only the changes, and without them it redraws everything. addFavorite,
 * remove and update change the list in place and report the one position affected, with
 * insertSorted choosing where a new favorite goes.
 */
package favoriteutils;

import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.torlatra.app.Constants;
import com.torlatra.app.api.v2.models.Favorite;

import favorites.ui.FavoriteAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorite programs list: FavoriteAdapter's rows over a list of favorites, kept in the chosen
 * sort as favorites come and go. It has no header rows.
 */
public class FavoriteListHelper extends ListDelegationAdapter<List<Favorite>> {
    private DiffUtil.ItemCallback<Favorite> callbacks;

    public FavoriteListHelper() {
        delegatesManager.addDelegate(new FavoriteAdapter());
        items = new ArrayList<>();
    }

    /**
     * Puts favorite where the sort places it: by title for ALPHABETICAL, first for LAST_ADDED.
     */
    public static void insertSorted(List<Favorite> favorites, Favorite favorite, Constants.SortOption sort) {
        int index = 0;
        if (sort == Constants.SortOption.ALPHABETICAL) {
            // A null title sorts as an empty string, so it goes before every titled entry.
            String title = favorite.getTitle() == null ? "" : favorite.getTitle();
            while (index < favorites.size()) {
                String other = favorites.get(index).getTitle();
                // Existing null titles and equal titles never stop the scan. Inserting "charlie"
                // into ["Alpha", "Delta"] passes "Alpha" and stops at "Delta", giving index 1.
                if (other != null && other.compareToIgnoreCase(title) > 0) {
                    break;
                }
                index++;
            }
        }
        // LAST_ADDED, and any other sort, leaves index at 0.
        favorites.add(index, favorite);
    }

    /** How a replaced list is compared with the shown one, so only changed rows are redrawn. */
    public void setCallbacks(DiffUtil.ItemCallback<Favorite> callbacks) {
        this.callbacks = callbacks;
    }

    public int getHeaderCount() {
        return 0;
    }

    @Override
    public void setItems(List<Favorite> favorites) {
        // The old list is captured before the swap, so the diff callback compares the old list
        // with the new one.
        final List<Favorite> old = items;
        final List<Favorite> next = new ArrayList<>(favorites);
        items = next;
        if (callbacks == null) {
            notifyDataSetChanged();
            return;
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return next.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return callbacks.areItemsTheSame(old.get(oldPosition), next.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return callbacks.areContentsTheSame(old.get(oldPosition), next.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    /** Redraws the row of favorite; its loading state goes as the payload FavoriteAdapter reads. */
    public void update(Favorite favorite) {
        int index = items.indexOf(favorite);
        if (index >= 0) {
            items.set(index, favorite);
            // The payload is a Boolean loading flag, not the favorite itself.
            notifyItemChanged(index, favorite.isLoading());
        }
    }

    public void addFavorite(Favorite favorite, Constants.SortOption sort) {
        // contains uses equals, so a favorite equal to one already shown is ignored.
        if (items.contains(favorite)) {
            return;
        }
        insertSorted(items, favorite, sort);
        // indexOf finds the inserted item, since contains had ruled out any equal element before.
        notifyItemInserted(items.indexOf(favorite));
    }

    public void remove(Favorite favorite) {
        int index = items.indexOf(favorite);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
