package migration

import app.broadcast.store.ChannelStore
import app.broadcast.store.LormeVikStore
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
    private val lormeVikStore: LormeVikStore,
    private val modulesPreferences: ModulesPreferences,
    private val accountManager: AccountManager
) {

    fun migrate(): Observable<Boolean> {
        val channelIds = channelStore.channelIds
        val lormeVikIds = lormeVikStore.providerIds
        if (modulesPreferences.hasModules() || (channelIds.isEmpty() && lormeVikIds.isEmpty())) {
            return Observable.just(true)
        }
        TvLogger.logInfo("migration:behaviour", "modules from ${channelIds.size} channels, ${lormeVikIds.size} providers, logged in: ${accountManager.getActiveAccount() != null}")
        return userRepository.loadConvertedModules(channelIds, lormeVikIds, Constants.SupportedVersions.SUPPORTED_VERSIONS.toList())
            .map { modules ->
                modulesPreferences.setUserModules(modules)
                channelStore.clear()
                lormeVikStore.clear()
                true
            }
            .onErrorReturnItem(false)
    }
}
