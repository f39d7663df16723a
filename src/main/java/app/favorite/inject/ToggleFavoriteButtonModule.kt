/*
 * Dagger module built around one ToggleFavoriteButton that assembles the favorite-toggle presenter
 * for that button. The widget itself is bound as the FavoriteView. The interactor is built from
 * RemindManager2, FavoritesRepository and AccountManager, and the presenter combines that view
 * with that interactor. None of the provider methods carries a scope annotation, so Dagger builds
 * a new interactor and presenter each time one is requested.
 */
package app.favorite.inject

import interactor.ToggleFavoriteInteractor
import app.favorites2.FavoritesRepository
import com.torlatra.app.account.AccountManager
import com.torlatra.app.remind.RemindManager2
import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton
import dagger.Lazy
import dagger.Module
import dagger.Provides
import presenters.FavoritePresenter
import view.FavoriteView

@Module
class ToggleFavoriteButtonModule(private val widget: ToggleFavoriteButton) {

    @Provides
    fun provideToggleFavoritePresenter(
        toggleFavoriteView: FavoriteView,
        toggleFavoriteInteractor: ToggleFavoriteInteractor
    ): FavoritePresenter {
        return FavoritePresenter(view = toggleFavoriteView, interactor = toggleFavoriteInteractor)
    }

    @Provides
    fun provideToggleFavoriteInteractor(
        remindManager: Lazy<RemindManager2>,
        favoritesManager: FavoritesRepository,
        accountManager: AccountManager
    ): ToggleFavoriteInteractor {
        return ToggleFavoriteInteractor(
            remindManager = remindManager,
            favoritesManager = favoritesManager,
            accountManager = accountManager
        )
    }

    @Provides
    fun provideToggleFavoriteView(): FavoriteView {
        // The presenter's view is the same button being injected, so its calls go back to that
        // widget.
        return widget
    }
}
