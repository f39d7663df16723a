/*
 * Wires the schedule screen's dependencies for one fragment. The Retrofit instance named LazyBus
 * yields the channel listing source, which joins the startup coordinator and settings in the
 * schedule repository. That repository, the ad provider, the analytics wrapper and the config
 * source then build the ViewModel factory, while the navigator uses the fragment's parent
 * FragmentManager.
 */
package app.injection

import app.schedule.AnalyticsTracker
import app.schedule.ScheduleViewModelFactory
import schedule.ChannelListingFragment
import channellisting.ChannelListingSource
import app.schedule.domain.ScheduleAnalytics
import app.schedule.domain.ScheduleNavigator
import app.schedule.domain.ScheduleRepository
import ads.placement.ChannelAdProvider
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import api.ChannelListingApi
import api.ChannelListingRepository
import dagger.Module
import dagger.Provides
import settings.SettingsRepository
import javax.inject.Named
import app.startup.StartupCoordinator
import app.analytics2.AnalyticsTracker as PulseTracker
import remoteconfig.ConfigSource
import retrofit2.Retrofit
import tracking.Analytics
import navigation.FragmentNavigator
import data.ScheduleRepositoryImpl

/**
 * Holds the fragment instance, so one module must be built per ChannelListingFragment rather than
 * shared.
 */
@Module
class FragmentModule(private val fragment: ChannelListingFragment) {

    /**
     * Wraps both tracking clients in one ScheduleAnalytics, so the factory below takes a single
     * analytics dependency.
     */
    @Provides
    fun provideAnalytics(
        pulseAnalytics: PulseTracker,
        analytics: Analytics
    ): ScheduleAnalytics =
        AnalyticsTracker(analytics, pulseAnalytics)

    @Provides
    fun provideNavigator(fragmentManager: FragmentManager): ScheduleNavigator = FragmentNavigator(fragmentManager, fragment)

    /**
     * Needs a Retrofit bound under the name LazyBus, and an unnamed Retrofit binding does not
     * satisfy this parameter.
     */
    @Provides
    fun provideChannelService(@Named("LazyBus") retrofit: Retrofit): ChannelListingSource =
        ChannelListingRepository(retrofit.create(ChannelListingApi::class.java))

    @Provides
    fun provideChannelRepository(
        startupService: StartupCoordinator,
        channelNetwork: ChannelListingSource,
        settingsRepository: SettingsRepository,
    ): ScheduleRepository = ScheduleRepositoryImpl(startupService, channelNetwork, settingsRepository)

    /**
     * parentFragmentManager throws if the fragment is not attached, so this binding must only be
     * resolved while it is attached.
     */
    @Provides
    fun provideFragmentManager(): FragmentManager = fragment.parentFragmentManager

    /**
     * These provider methods carry no scope annotation, so each request builds a new factory along
     * with a new repository chain.
     */
    @Provides
    fun provideViewModelFactory(
        repository: ScheduleRepository,
        adProvider: ChannelAdProvider,
        analytics: ScheduleAnalytics,
        remoteConfigRepository: ConfigSource
    ): ViewModelProvider.Factory =
        ScheduleViewModelFactory(repository, adProvider, analytics, remoteConfigRepository)
}
