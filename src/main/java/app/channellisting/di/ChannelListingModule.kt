/*
 * Wires the channel page's objects for a single fragment. The date manager and the navigator are
 * bound to that fragment's activity and parent fragment manager. The network and the repository
 * are built from the named Retrofit instance and the startup coordinator, and the view model
 * factory is fed from that repository. Providers read the fragment only when Dagger calls them,
 * not when the module is constructed.
 */
package app.channellisting.di

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.channel.ChannelNavigator
import app.channel.data.ChannelNetwork
import app.channel.data.ChannelRepository
import app.channel.ChannelRepository as ChannelRepositoryImpl
import app.channel.navigation.FragmentChannelNavigator
import app.channel.remote.ChannelApi
import app.channel.remote.ChannelNetworkImpl
import app.channel.ui.ChannelViewModelFactory
import settings.SettingsRepository
import app.startup.StartupCoordinator
import daychooser.DateManager
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.channel.integration.ChannelFragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import remoteconfig.ConfigSource
import retrofit2.Retrofit
import tracking.Analytics

/**
 * The module holds its fragment as state, so one module instance serves exactly one fragment.
 */
@Module(
)
/**
 * Bindings for one channel fragment; every provider that touches the fragment needs it attached,
 * so the graph must be built after attachment.
 */
class ChannelListingModule(private val fragment: ChannelFragment) {

    /**
     * requireActivity throws IllegalStateException when the fragment is detached; being unscoped,
     * each injection gets a new DateManager.
     */
    @Provides
    fun provideDateManager(
        analytics: Analytics,
        pulse: AnalyticsTracker
    ): DateManager = DateManager(fragment.requireActivity(), analytics, pulse)

    /**
     * This is the manager that holds the fragment, and FragmentChannelNavigator pops its back
     * stack on back.
     */
    @Provides
    fun provideFragmentManager(): FragmentManager = fragment.parentFragmentManager

    /**
     * Bound as the plain Factory type, so every ViewModelProvider.Factory request in this graph
     * gets the channel factory.
     */
    @Provides
    fun provideChannelViewModelFactory(
        repository: ChannelRepository,
        settingsRepository: SettingsRepository,
        analytics: Analytics,
        pulse: AnalyticsTracker,
        dateManager: DateManager,
        remoteConfigRepository: ConfigSource
    ): ViewModelProvider.Factory =
        ChannelViewModelFactory(
            repository,
            settingsRepository,
            analytics,
            pulse,
            dateManager,
            remoteConfigRepository
        )

    @Provides
    fun provideChannelNavigator(fragmentManager: FragmentManager): ChannelNavigator =
        FragmentChannelNavigator(fragmentManager, fragment)

    /**
     * Unscoped, so each call creates a new ChannelApi proxy and a new ChannelNetworkImpl.
     */
    @Provides
    fun provideChannelNetwork(
        tvApiInterface: TvApiInterface,
        startupService: StartupCoordinator,
        @Named("LazyBus") retrofit: Retrofit,
    ): ChannelNetwork {
        // The API is created from the retrofit instance named "LazyBus"; the other network calls
        // go through tvApiInterface.
        val channelApi = retrofit.create(ChannelApi::class.java)
        return ChannelNetworkImpl(channelApi, tvApiInterface, startupService)
    }

    @Provides
    fun provideChannelRepository(
        startupService: StartupCoordinator,
        channelNetwork: ChannelNetwork,
    ): ChannelRepository {
        // Unscoped, so each injection point gets its own repository and network instance.
        return ChannelRepositoryImpl(startupService, channelNetwork)
    }

}
