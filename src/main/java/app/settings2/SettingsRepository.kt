/*
 * Decides login state by loading settings from memory first, then falling back to disk when no
 * account is active or to the network when one is, caching whatever the fallback yields.
 */
package app.settings2

import com.torlatra.app.account.AccountManager
import io.reactivex.Observable

class SettingsRepository(
    private val networkDataSource: NetworkSettingsSource,
    private val diskDataSource: DiskSettingsSource,
    private val memoryDataSource: UserSettingsCache,
    private val accountManager: AccountManager,
):
    SettingsRepositoryContract {

    override fun observeLoggedIn(): Observable<Boolean> {
        // concat subscribes to the fallback only after the memory observable completes empty.
        val source: Observable<UserSettings> = if (accountManager.getActiveAccount() == null) {
            Observable.concat(
                memoryDataSource.observe(),
                diskDataSource.loadUserSettings()
                    .doOnNext { settings -> memoryDataSource.save(settings) },
                )
        } else {
            Observable.concat(
                memoryDataSource.observe(),
                networkDataSource.getUserSettings()
                    .doOnNext { diskDataSource.checkSettings(it) }
                    .doOnNext { memoryDataSource.save(it) }
            )
        }
        // Only the first settings value counts; if none arrives the result errors with
        // NoSuchElementException, otherwise it emits true.
        return source.firstOrError()
            .toObservable()
            .map { true }
    }

    override fun clearCache() {
        memoryDataSource.clear()
    }
}
