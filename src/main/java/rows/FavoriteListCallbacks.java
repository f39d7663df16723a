/*
 * Lets DiffUtil match old and new favorites by equals, then decide by title and loading flag
 * whether a matched row needs rebinding.
 */
package rows;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.torlatra.app.api.v2.models.Favorite;

import java.util.Objects;

/**
 * How FavoriteListHelper tells favorites apart when its list is replaced: the same favorite by
 * equals, the same content by title and loading state.
 */
public class FavoriteListCallbacks extends DiffUtil.ItemCallback<Favorite> {
    @Override
    public boolean areItemsTheSame(@NonNull Favorite oldItem, @NonNull Favorite newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull Favorite oldItem, @NonNull Favorite newItem) {
        // DiffUtil calls this only for pairs that areItemsTheSame accepted; null titles on both
        // sides count as equal.
        return Objects.equals(oldItem.getTitle(), newItem.getTitle()) && oldItem.isLoading() == newItem.isLoading();
    }
}
