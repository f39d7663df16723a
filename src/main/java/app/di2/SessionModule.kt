/*
 * Provides the favorites layer. FavoritesRepository is held once per application scope and built
 * from the account manager and API interface. FavoritesApiService is unscoped and also takes the
 * startup Observable<Boolean>.
 */
package app.di2

import android.content.Context
import app.api.services.FavoritesApiService
import app.favorites2.FavoritesRepository
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.components.ApplicationScope
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Named

@Module
internal class SessionModule {

    @Provides
    @ApplicationScope
    fun provideSessionService(accountManager: AccountManager, tvApiInterface: TvApiInterface, @Named("ApplicationContext") context: Context): FavoritesRepository {
        return FavoritesRepository(accountManager, tvApiInterface)
    }

    @Provides
    fun provideStartupService(tvApiInterface: TvApiInterface, startupObservable: Observable<Boolean>): FavoritesApiService {
        // Unscoped, so each injection point receives a new service instance.
        return FavoritesApiService(tvApiInterface, startupObservable)
    }
}
