/*
 * Wires the settings repositories. Channels and play providers each get a cache over TvCache, a
 * local store over a broadcast store and a network wrapper created from the ServiceBus Retrofit,
 * and these three meet in one repository per area. Reminders get a Converter over ReminderStore,
 * wrapped as LocalSource. SettingsRepository then joins the channel, play-provider and reminder
 * repositories with ModulesRepository.
 */
package app.di2

import app.playproviders.PlayProviderApi
import app.playproviders.PlayProviderCache
import app.broadcast.store.ChannelStore
import app.broadcast.store.PlayProviderStore
import app.channels.SettingsRepository
import app.channels.data.ChannelLocalStore
import app.channels.data.ChannelRepository
import app.broadcast.store.ReminderStore
import app.playprovider.PlayProviderDb
import app.playprovider.PlayProviderRepository
import app.modules.ModulesRepository
import com.torlatra.app.TvCache
import dagger.Module
import dagger.Provides
import reminders.Converter
import reminders.LocalSource
import reminders.ProgramDetailsModule
import retrofit2.Retrofit
import sources.ChannelCache
import sources.ChannelNetwork
import javax.inject.Named

/** The user's settings: channels, play providers (PlayProvider), reminders and modules. */
@Module
class SettingsModule {

    @Provides
    fun provideChannelsSettingsCache(tvCache: TvCache): ChannelCache = ChannelCache(tvCache)

    /**
     * Needs the ServiceBus Retrofit from ServiceModule; the proxy is built from the nested
     * ChannelNetwork.Api interface.
     */
    @Provides
    fun provideChannelsSettingsNetwork(@Named("ServiceBus") retrofit: Retrofit): ChannelNetwork =
        ChannelNetwork(retrofit.create(ChannelNetwork.Api::class.java))

    /**
     * The argument order is cache, local store, network, matching the three providers around it.
     */
    @Provides
    fun provideChannelsSettingsRepository(cache: ChannelCache, db: ChannelLocalStore, network: ChannelNetwork): ChannelRepository =
        ChannelRepository(cache, db, network)

    @Provides
    fun provideChannelsSettingsDatabase(channelStore: ChannelStore): ChannelLocalStore = ChannelLocalStore(channelStore)

    @Provides
    fun providePlayProvidersSettingsCache(tvCache: TvCache): PlayProviderCache = PlayProviderCache(tvCache)

    @Provides
    fun providePlayProvidersSettingsDatabase(playProviderStore: PlayProviderStore): PlayProviderDb = PlayProviderDb(playProviderStore)

    /**
     * Two types share the name PlayProviderApi. The returned wrapper is the imported
     * app.playproviders one, and the interface handed to Retrofit is
     * app.playprovider.PlayProviderApi, written out in full to tell them apart.
     */
    @Provides
    fun providePlayProvidersSettingsNetwork(@Named("ServiceBus") retrofit: Retrofit): PlayProviderApi =
        PlayProviderApi(retrofit.create(app.playprovider.PlayProviderApi::class.java))

    /**
     * Built the same way as the channel repository: cache, local store, then network.
     */
    @Provides
    fun providePlayProvidersSettingsRepository(cache: PlayProviderCache, db: PlayProviderDb, network: PlayProviderApi): PlayProviderRepository =
        PlayProviderRepository(cache, db, network)

    /**
     * The reminder store is wrapped in a Converter, which is the type LocalSource takes in the
     * next binding.
     */
    @Provides
    fun provideRemindersSettingsDatabase(reminderStore: ReminderStore): Converter = Converter(reminderStore)

    /**
     * Bound under the ProgramDetailsModule type, so anything asking for that type gets a
     * LocalSource over the reminder Converter.
     */
    @Provides
    fun provideRemindersSettingsRepository(database: Converter): ProgramDetailsModule = LocalSource(database)

    /**
     * Every binding here is unscoped, so each SettingsRepository injection builds new
     * repositories, caches and network wrappers from this module.
     */
    @Provides
    fun provideSettingsRepository(
        channelRepository: ChannelRepository,
        playProviderRepository: PlayProviderRepository,
        remindersRepository: ProgramDetailsModule,
        modulesRepository: ModulesRepository,
    ): SettingsRepository = SettingsRepository(channelRepository, playProviderRepository, remindersRepository, modulesRepository)
}
