/*
 * Builds the account settings path. SettingsService is made from the API interface and the startup
 * Observable<Boolean>, and AccountSettingsRepository is made over that service and the account
 * manager. Both are unscoped, so each repository gets its own new service.
 */
package app.di2

import app.api.services.SettingsService
import app.settings.AccountSettingsRepository
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import dagger.Module
import dagger.Provides
import io.reactivex.Observable

@Module
internal class SettingsModule2 {

    @Provides
    fun provideSettingsRepository(settingsService: SettingsService, accountManager: AccountManager): AccountSettingsRepository {
        return AccountSettingsRepository(settingsService, accountManager)
    }

    @Provides
    fun provideSettingsService(tvApiInterface: TvApiInterface, startupObservable: Observable<Boolean>): SettingsService {
        return SettingsService(tvApiInterface, startupObservable)
    }
}
