/*
 * Dagger module for one PlayStartListingFragment that assembles its view-model factory from a
 * program repository, a PlayStartListingDataStore, an ad provider and a PlayStartAnalytics. The ad
 * provider takes the play placement and a section name read from app config under the qualifier
 * PlayStartListing. Ad navigation goes through the fragment's parent FragmentManager.
 */
package app.play.di

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ads.placement.AdKeywordsBuilder
import ads.placement.AdProviderWithDefaults
import app.ads.AdRequestProvider
import app.analytics2.AnalyticsTracker
import app.debug.overrides.DebugRepository
import app.details.view.DetailsEvents
import app.details.view.DetailsNavigator
import app.details.view.DetailsStateHolder
import app.play.listing.PlayStartListingFragment
import ads.ui.FragmentAdNavigator
import playstart2.PlayStartAnalytics
import playstart2.PlayStartListingDataStore
import playstart2.PlayStartViewModelFactory
import resources.ResourcesRepository
import com.torlatra.app.App
import com.torlatra.app.core.repository.ProgramListRepository
import com.torlatra.tvadtechimpl.placements.PlacementPlay
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class PlayFragmentModule(private val fragment: PlayStartListingFragment) {

    /**
     * Whatever its name says, this binds DetailsNavigator, the type that provideViewModelFactory
     * receives as its analytics argument.
     */
    @Provides
    fun provideAnalytics(
        resourcesRepository: ResourcesRepository,
        pulse: AnalyticsTracker,
    ): DetailsNavigator {
        return PlayStartAnalytics(resourcesRepository, pulse)
    }

    /**
     * The FragmentManager comes from provideParentFragmentManager, so ad navigation happens in the
     * parent's manager and not in the fragment's child manager.
     */
    @Provides
    fun provideFragmentNavigator(
        fragmentManager: FragmentManager,
    ): DetailsEvents {
        return FragmentAdNavigator(
            fragmentManager,
            fragment,
        )
    }

    @Provides
    fun provideAdProvider(
        debugRepository: DebugRepository,
        adKeywordsProvider: AdKeywordsBuilder,
        playPlacement: PlacementPlay,
        @Named("PlayStartListing") section: String,
    ): AdProviderWithDefaults {
        return AdRequestProvider(
            debugRepository,
            adKeywordsProvider,
            playPlacement,
            section,
        )
    }

    @Provides
    fun provideParentFragmentManager(): FragmentManager {
        return fragment.parentFragmentManager
    }

    @Provides
    fun provideViewModelFactory(
        repository: ProgramListRepository,
        store: DetailsStateHolder,
        adProvider: AdProviderWithDefaults,
        analytics: DetailsNavigator,
    ): ViewModelProvider.Factory {
        return PlayStartViewModelFactory(repository, store, adProvider, analytics)
    }

    @Provides
    fun providePlacementPlay(): PlacementPlay = PlacementPlay()

    /**
     * Read from the global App.configValue each time this is provided; the Named value must match
     * the qualifier on provideAdProvider's section parameter, or Dagger cannot bind that String.
     */
    @Named("PlayStartListing")
    @Provides
    fun provideSectionName(): String {
        return App.configValue.ads.appNexus.adSections.playStart
    }

    @Provides
    fun provideDataStore(): DetailsStateHolder = PlayStartListingDataStore()
}
