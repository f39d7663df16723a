/*
 * Supplies the favorites-program screen to Dagger. It builds a FavoritesProgramsRepository from
 * the favorites, remind and API dependencies. It then builds a FavoritesProgramPresenter that
 * receives that repository and the fragment as its view. No method carries a scope annotation, so
 * each request builds a new object.
 */
package app.favorites.di

import app.favorites2.FavoritesRepository
import app.favorites3.FavoritesProgramsRepository
import com.torlatra.app.account.AccountManager
import com.torlatra.app.remind.RemindManager2
import dagger.Module
import dagger.Provides
import views.FavoritesProgramView
import presenters.FavoritesProgramPresenter
import app.api.services.FavoritesApiService
import programs.FavoritesProgramFragment

/**
 * Constructed with the fragment, which is then bound as FavoritesProgramView.
 */
@Module
class FavoritesProgramModule(private val fragment: FavoritesProgramFragment) {



    @Provides
    fun provideFavoritesProgramInteractor(favoritesManager: FavoritesRepository,
                                          remindManager: RemindManager2,
                                          favoritesService: FavoritesApiService): FavoritesProgramsRepository {
        return FavoritesProgramsRepository(favoritesManager, remindManager, favoritesService)
    }

    /**
     * The presenter receives FavoritesRepository directly and also inside the repository built
     * above. Both come from the same FavoritesRepository binding.
     */
    @Provides
    fun provideFavoritesProgramPresenter(favoritesProgramView: FavoritesProgramView,
                                         favoritesProgramInteractor: FavoritesProgramsRepository,
                                         favoritesManager: FavoritesRepository,
                                         accountManager: AccountManager) : FavoritesProgramPresenter {
        return FavoritesProgramPresenter(favoritesProgramView, favoritesProgramInteractor, favoritesManager, accountManager)
    }

    /**
     * Returning the held fragment makes the presenter drive the exact fragment passed to this
     * module's constructor.
     */
    @Provides
    fun provideFavoritesProgramView(): FavoritesProgramView = fragment

}
