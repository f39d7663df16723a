/*
 * Declares the callbacks a favorites screen implements: adding or removing single favorites,
 * replacing the whole list, toggling loading, refresh, empty and error states, and opening details
 * for a favorite event under a sort option.
 */
package favorites;

import app.base.BaseView;
import app.favorites2.FavoritesRepository;

import com.torlatra.app.Constants;
import com.torlatra.app.api.v2.models.Favorite;

import java.util.List;

public interface FavoritesView extends BaseView {
	void addFavorite(Favorite favorite);

	void hideEmptyState();

	void hideLoading();

	void removeFavorite(Favorite favorite);

	void setRefreshing(boolean refreshing);

	void showChannelDetails(FavoritesRepository.FavoriteEvent favoriteEvent, Constants.SortOption contentType);

	void showContentType(Constants.SortOption contentType);

	void showEmptyState();

	void showError();

	void showFavorites(List<Favorite> favorites);

	void showLoading();
}
