/*
 * Wires the start feed's ModulesRepository from its parts: a ModulesPreferences over the private
 * "modules" preferences file, a ModulesCache over the shared TvCache, and a DefaultPresetLoader
 * calling the PresetApi that the lazy bus Retrofit creates. The repository also takes the user
 * network, the account manager and the tag sync manager, and is held once per component.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.modules.DefaultPresetLoader
import app.modules.ModulesRepository
import app.modules.PresetApi
import app.modules2.ModulesCache
import app.modules2.ModulesPreferences
import app.startfeed4.UserNetwork
import com.torlatra.app.account.AccountManager
import com.torlatra.app.TvCache
import com.torlatra.app.components.ApplicationScope
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit
import tags.TagSyncManager

/** The start feed's modules: presets from the network, the user's choice in preferences and cache. */
@Module
class ModulesModule {

    @Provides
    @Named("Modules")
    fun provideSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences("modules", Context.MODE_PRIVATE)

    @Provides
    fun provideModulesPreferences(@Named("Modules") preferences: SharedPreferences): ModulesPreferences =
        ModulesPreferences(preferences)

    @Provides
    fun provideModulesCache(tvCache: TvCache): ModulesCache = ModulesCache(tvCache)

    /**
     * PresetApi is created on the lazy bus Retrofit, so its JSON goes through that Gson's adapters
     * for the "type" field.
     */
    @Provides
    fun provideModulesApi(@Named("LazyBus") retrofit: Retrofit): PresetApi = retrofit.create(PresetApi::class.java)

    @Provides
    fun provideModulesNetwork(presetApi: PresetApi): DefaultPresetLoader = DefaultPresetLoader(presetApi)

    /**
     * Only the repository is scoped; its parts are built fresh whenever something else injects
     * them.
     */
    @Provides
    @ApplicationScope
    fun provideModulesRepository(
        cache: ModulesCache,
        preferences: ModulesPreferences,
        network: DefaultPresetLoader,
        userNetwork: UserNetwork,
        accountManager: AccountManager,
        tagSyncManager: TagSyncManager,
    ): ModulesRepository = ModulesRepository(cache, preferences, network, userNetwork, accountManager, tagSyncManager)
}
