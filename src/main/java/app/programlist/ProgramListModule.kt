/*
 * Wires the Dagger bindings for one PlayProviderListingFragment screen around the fragment passed
 * to the constructor. The fragment's parent FragmentManager flows into the navigator. A new store
 * and a ListingAnalyticsTracker are combined with the ProgramListRepository from the parent graph
 * inside PlayProviderListingViewModelFactory, which is bound as the ViewModelProvider.Factory.
 */
package app.programlist

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import com.torlatra.app.core.repository.ProgramListRepository
import dagger.Module
import dagger.Provides
import playprovider.listing.contract.AnalyticsTracker as PlayProviderAnalytics
import playprovider.listing.contract.PlayProviderNavigator
import playprovider.listing.contract.PlayProviderStore
import resources.ResourcesRepository
import playprovider.listing.ListingAnalyticsTracker
import playprovider.listing.PlayProviderListingViewModelFactory
import playprovider.listing.PlayProviderNavigatorImpl
import playprovider.listing.PlayProviderStoreImpl
import playprovider.listing2.PlayProviderListingFragment

@Module
class ProgramListModule(private val fragment: PlayProviderListingFragment) {
    @Provides
    fun provideAnalytics(
        resourcesRepository: ResourcesRepository,
        pulse: AnalyticsTracker
    ): PlayProviderAnalytics =
        ListingAnalyticsTracker(resourcesRepository, pulse)

    @Provides
    fun provideNavigator(fragmentManager: FragmentManager): PlayProviderNavigator =
        PlayProviderNavigatorImpl(fragmentManager, fragment)

    /**
     * Reading parentFragmentManager throws IllegalStateException while the fragment has no
     * FragmentManager. The navigator can therefore only be provided after the fragment is
     * attached.
     */
    @Provides
    fun provideFragmentManager(): FragmentManager = fragment.parentFragmentManager

    @Provides
    fun provideViewModelFactory(
        programListRepository: ProgramListRepository,
        store: PlayProviderStore,
        analytics: PlayProviderAnalytics
    ): ViewModelProvider.Factory = PlayProviderListingViewModelFactory(
        programListRepository,
        store,
        analytics
    )

    /**
     * Unscoped, so every injection point that asks for PlayProviderStore gets its own
     * PlayProviderStoreImpl.
     */
    @Provides
    fun provideStore(): PlayProviderStore = PlayProviderStoreImpl()
}
