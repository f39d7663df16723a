/*
 * migrate returns true at once when there is nothing to convert, and otherwise returns the server
 * conversion chained with the local write-back. On success the modules are saved before both old
 * stores are cleared, and any error anywhere in that chain becomes false.
 */
package migration

import app.broadcast.store.ChannelStore
import app.broadcast.store.PlayProviderStore
import app.modules2.ModulesPreferences
import app.startfeed4.UserRepository
import com.torlatra.app.Constants
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import io.reactivex.Observable

/**
 * Turns the channels and providers a user picked before modules existed into modules: while no
 * modules are set and the old stores hold ids, the server converts them, the result becomes the
 * user's modules and the old stores are emptied. Emits true when nothing is left to migrate.
 */
class MigrationModules(
    private val userRepository: UserRepository,
    private val channelStore: ChannelStore,
    private val playProviderStore: PlayProviderStore,
    private val modulesPreferences: ModulesPreferences,
    private val accountManager: AccountManager
) {

    /**
     * The ids, both checks and the log line run when migrate is called, before anyone subscribes.
     */
    fun migrate(): Observable<Boolean> {
        val channelIds = channelStore.channelIds
        val playProviderIds = playProviderStore.providerIds
        // Existing modules win even if old ids remain, and two empty stores need no request; both
        // cases give true.
        if (modulesPreferences.hasModules() || (channelIds.isEmpty() && playProviderIds.isEmpty())) {
            return Observable.just(true)
        }
        TvLogger.logInfo("migration:behaviour", "modules from ${channelIds.size} channels, ${playProviderIds.size} providers, logged in: ${accountManager.getActiveAccount() != null}")
        return userRepository.loadConvertedModules(channelIds, playProviderIds, Constants.SupportedVersions.SUPPORTED_VERSIONS.toList())
            .map { modules ->
                modulesPreferences.setUserModules(modules)
                // Clearing only after setUserModules means a failed request or save leaves the old
                // ids in place, so the next migrate tries again.
                channelStore.clear()
                playProviderStore.clear()
                true
            }
            .onErrorReturnItem(false)
    }
}
