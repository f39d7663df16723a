/*
 * An empty class that Dagger builds through its @Inject constructor.
 */
package favorites;

import javax.inject.Inject;

/**
 * The favourites state handed to the details presenter; the presenter reads nothing from it yet.
 */
public class FavoritesViewModel {

    @Inject
    public FavoritesViewModel() {
    }
}
