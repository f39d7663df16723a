package app.di2

import app.bradevik.LormeVikCache
import app.broadcast.store.ChannelStore
import app.broadcast.store.LormeVikStore
import app.channels.SettingsRepository
import app.channels.data.ChannelLocalStore
import app.channels.data.ChannelRepository
import app.lormevik.LormeVikDb
import app.lormevik.LormeVikRepository
import app.modules.ModulesRepository
import com.torlatra.app.TvCache
import dagger.Module
import dagger.Provides
import reminders.ProgramDetailsModule

/** The user's settings: channels, play providers (LormeVik), reminders and modules. */
@Module
class SettingsModule {

    @Provides
    fun provideChannelsSettingsDatabase(channelStore: ChannelStore): ChannelLocalStore = ChannelLocalStore(channelStore)

    @Provides
    fun provideBradeVikSettingsCache(tvCache: TvCache): LormeVikCache = LormeVikCache(tvCache)

    @Provides
    fun provideBradeVikSettingsDatabase(lormeVikStore: LormeVikStore): LormeVikDb = LormeVikDb(lormeVikStore)

    @Provides
    fun provideSettingsRepository(
        channelRepository: ChannelRepository,
        lormeVikRepository: LormeVikRepository,
        remindersRepository: ProgramDetailsModule,
        modulesRepository: ModulesRepository,
    ): SettingsRepository = SettingsRepository(channelRepository, lormeVikRepository, remindersRepository, modulesRepository)
}
