package app.di2

import app.bradevik.LormeVikApi
import app.bradevik.LormeVikCache
import app.broadcast.store.ChannelStore
import app.broadcast.store.LormeVikStore
import app.channels.SettingsRepository
import app.channels.data.ChannelLocalStore
import app.channels.data.ChannelRepository
import app.broadcast.store.ReminderStore
import app.lormevik.LormeVikDb
import app.lormevik.LormeVikRepository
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

/** The user's settings: channels, play providers (LormeVik), reminders and modules. */
@Module
class SettingsModule {

    @Provides
    fun provideChannelsSettingsCache(tvCache: TvCache): ChannelCache = ChannelCache(tvCache)

    @Provides
    fun provideChannelsSettingsNetwork(@Named("ServiceBus") retrofit: Retrofit): ChannelNetwork =
        ChannelNetwork(retrofit.create(ChannelNetwork.Api::class.java))

    @Provides
    fun provideChannelsSettingsRepository(cache: ChannelCache, db: ChannelLocalStore, network: ChannelNetwork): ChannelRepository =
        ChannelRepository(cache, db, network)

    @Provides
    fun provideChannelsSettingsDatabase(channelStore: ChannelStore): ChannelLocalStore = ChannelLocalStore(channelStore)

    @Provides
    fun provideBradeVikSettingsCache(tvCache: TvCache): LormeVikCache = LormeVikCache(tvCache)

    @Provides
    fun provideBradeVikSettingsDatabase(lormeVikStore: LormeVikStore): LormeVikDb = LormeVikDb(lormeVikStore)

    @Provides
    fun provideBradeVikSettingsNetwork(@Named("ServiceBus") retrofit: Retrofit): LormeVikApi =
        LormeVikApi(retrofit.create(app.lormevik.LormeVikApi::class.java))

    @Provides
    fun provideBradeVikSettingsRepository(cache: LormeVikCache, db: LormeVikDb, network: LormeVikApi): LormeVikRepository =
        LormeVikRepository(cache, db, network)

    @Provides
    fun provideRemindersSettingsDatabase(reminderStore: ReminderStore): Converter = Converter(reminderStore)

    @Provides
    fun provideRemindersSettingsRepository(database: Converter): ProgramDetailsModule = LocalSource(database)

    @Provides
    fun provideSettingsRepository(
        channelRepository: ChannelRepository,
        lormeVikRepository: LormeVikRepository,
        remindersRepository: ProgramDetailsModule,
        modulesRepository: ModulesRepository,
    ): SettingsRepository = SettingsRepository(channelRepository, lormeVikRepository, remindersRepository, modulesRepository)
}
