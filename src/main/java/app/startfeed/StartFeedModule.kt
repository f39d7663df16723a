/*
 * Assembles the Dagger graph for a StartFeedFragment's home-module feed. The named "LazyBus"
 * Retrofit yields both the carousel API and the start-feed API. Their repositories merge with
 * startup and settings sources into StartFeedRepositoryImpl. Seven placement objects, ad
 * configuration and the start-feed section string build MainGuideAdRequests. These, the
 * fragment-bound navigator and the analytics tracker all meet in StartFeedViewModelFactory. The
 * view is the only StartFeedScope-scoped binding and is shared with the state renderer within one
 * subcomponent.
 */
package app.startfeed

import app.ads.mainguide.MainGuideAdRequests
import app.ads4.SectionPartnerImpressionTracker
import app.analytics2.AnalyticsTracker
import app.carousel.CarouselRepository
import app.externalconfig.ExternalConfigSettings
import app.favorites2.FavoritesRepository
import app.feed.StartFeedFragment
import app.module.HomeModulesView
import app.startfeed2.ModuleAnalyticsTracker as StartFeedAnalyticsTracker
import app.startfeed2.StartFeedViewModelFactory
import app.startfeed3.StartFeedRepository
import app.startup.StartupCoordinator
import app.ui.state.StateRenderer
import ads.placement.AdKeywordsBuilder
import ads.placement.KeywordAdProviderWithDefaults
import api.StartFeedLazyBusApi
import carousel.CarouselApi
import com.torlatra.app.App
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.repository.debugsetting.DebugSettingsDecorator
import com.torlatra.tvadtechimpl.placements.PlacementCalendar
import com.torlatra.tvadtechimpl.placements.PlacementPanorama1
import com.torlatra.tvadtechimpl.placements.PlacementPanorama2
import com.torlatra.tvadtechimpl.placements.PlacementPanorama3
import com.torlatra.tvadtechimpl.placements.PlacementPanorama4
import com.torlatra.tvadtechimpl.placements.PlacementPanoramaBottom
import com.torlatra.tvadtechimpl.placements.PlacementPanoramaTop
import dagger.Lazy
import dagger.Module
import dagger.Provides
import app.debug.overrides.DebugRepository
import app.channels.SettingsRepository
import home.modules.ModuleAnalyticsTracker
import home.modules.ModuleOptions
import home.modules.ModuleRepository
import home.modules.ModuleStateRenderer
import home.modules.ModuleView
import javax.inject.Named
import app.feed2.FragmentNavigator as StartFeedNavigator
import remoteconfig.ConfigSource
import repository.StartFeedRepositoryImpl
import retrofit2.Retrofit
import tracking.Analytics
import resources.ResourcesRepository
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.tableau.injection.StartFeedScope

@Module
class StartFeedModule(private val fragment: StartFeedFragment) {

    /**
     * Turns the "LazyBus" Retrofit into a CarouselApi client. The inferred return type,
     * CarouselRepository, is the binding key that provideStartFeedRepository asks for.
     */
    @Provides
    fun provideRecommendationsRepository(@Named("LazyBus") retrofit: Retrofit) =
        CarouselRepository(retrofit.create(CarouselApi::class.java))

    @Provides
    fun provideAdDataProvider(
        externalConfig: ExternalConfigSettings,
        debugRepository: DebugRepository,
        adKeywordsProvider: AdKeywordsBuilder,
        placementCalendar: PlacementCalendar,
        placementPanoramaTop: PlacementPanoramaTop,
        placementPanorama1: PlacementPanorama1,
        placementPanorama2: PlacementPanorama2,
        placementPanorama3: PlacementPanorama3,
        placementPanorama4: PlacementPanorama4,
        placementPanoramaBottom: PlacementPanoramaBottom,
        @Named("StartFeed") section: String
    ): KeywordAdProviderWithDefaults = MainGuideAdRequests(
        externalConfig,
        debugRepository,
        adKeywordsProvider,
        placementCalendar,
        placementPanoramaTop,
        placementPanorama1,
        placementPanorama2,
        placementPanorama3,
        placementPanorama4,
        placementPanoramaBottom,
        section
    )

    /**
     * Collects every feed dependency into one factory. ModuleOptions is bound to the fragment
     * navigator and ModuleRepository to StartFeedRepositoryImpl, and both are provided in this
     * module.
     */
    @Provides
    fun provideViewModelFactory(
        startFeedRepository: ModuleRepository,
        externalConfig: ExternalConfigSettings,
        adDataProvider: KeywordAdProviderWithDefaults,
        navigator: ModuleOptions,
        analytics: ModuleAnalyticsTracker,
        accountManager: AccountManager,
        remoteConfigManger: ConfigSource,
        impressionTracker: SectionPartnerImpressionTracker,
        favoritesManager: FavoritesRepository
    ): ViewModelProvider.Factory =
        StartFeedViewModelFactory(
            startFeedRepository,
            externalConfig,
            adDataProvider,
            navigator,
            analytics,
            accountManager,
            remoteConfigManger,
            impressionTracker,
            favoritesManager
        )

    /**
     * Placement providers return their concrete types, and provideAdDataProvider matches on that
     * type alone as the key.
     */
    @Provides
    fun providePlacementPanorama1() = PlacementPanorama1()

    /**
     * AccountManager arrives as a Dagger Lazy, so it is only obtained when the tracker first calls
     * get(). The navigator and the view-model factory instead take it directly.
     */
    @Provides
    fun provideAnalytics(
        analytics: Analytics,
        pulse: AnalyticsTracker,
        resources: ResourcesRepository,
        accountManager: Lazy<AccountManager>
    ): ModuleAnalyticsTracker =
        StartFeedAnalyticsTracker(analytics, pulse, resources, accountManager)

    /**
     * Binds StartFeedNavigator, built around the module's fragment, to the ModuleOptions interface
     * that the view-model factory expects.
     */
    @Provides
    fun provideNavigator(
        resourcesRepository: ResourcesRepository,
        accountManager: AccountManager
    ): ModuleOptions = StartFeedNavigator(fragment, resourcesRepository, accountManager)

    /**
     * Because ModuleView is scoped, the renderer wraps the same HomeModulesView instance that the
     * rest of this subcomponent receives.
     */
    @Provides
    fun providePresenter(view: ModuleView): ModuleStateRenderer = StateRenderer(view)

    /**
     * StartFeedRepositoryImpl takes settings third and the carousel repository fourth. This
     * differs from the order of this method's parameters, so keep the call's order when editing
     * it.
     */
    @Provides
    fun provideStartFeedRepository(
        startupService: StartupCoordinator,
        startFeedService: StartFeedRepository,
        recommendationsRepository: CarouselRepository,
        settingsRepository: SettingsRepository
    ): ModuleRepository = StartFeedRepositoryImpl(
        startupService,
        startFeedService,
        settingsRepository,
        recommendationsRepository
    )

    /**
     * StartFeedScope makes Dagger create one HomeModulesView per StartFeedSubcomponent instance,
     * wrapping the fragment together with the debug settings decorator.
     */
    @Provides
    @StartFeedScope
    fun provideView(debugSettingsView: DebugSettingsDecorator): ModuleView =
        HomeModulesView(fragment, debugSettingsView)

    /**
     * Gets StartFeedLazyBusApi from the same "LazyBus" retrofit as the carousel API.
     */
    @Provides
    fun provideStartFeedService(
        tvApiInterface: TvApiInterface,
        startupService: StartupCoordinator,
        @Named("LazyBus") retrofit: Retrofit
    ) = StartFeedRepository(tvApiInterface, startupService, retrofit.create(StartFeedLazyBusApi::class.java))

    @Provides
    fun providePlacementPanorama2() = PlacementPanorama2()

    @Provides
    fun providePlacementPanorama3() = PlacementPanorama3()

    @Provides
    fun providePlacementPanorama4() = PlacementPanorama4()

    @Provides
    fun providePlacementPanoramaBottom() = PlacementPanoramaBottom()

    @Provides
    fun providePlacementPanoramaTop() = PlacementPanoramaTop()

    @Provides
    fun providePlacementCalendar() = PlacementCalendar()

    // Section name of the start feed, read from the app-wide configuration
    @Provides
    @Named("StartFeed")
    fun provideStartFeedSection(): String = App.configValue.ads.appNexus.adSections.currentListing
}
