package app.programlist

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import com.torlatra.app.core.repository.ProgramListRepository
import dagger.Module
import dagger.Provides
import lormevik.listing.contract.AnalyticsTracker as LormeVikAnalytics
import lormevik.listing.contract.LormeVikNavigator
import lormevik.listing.contract.LormeVikStore
import resources.ResourcesRepository
import lormevik.listing.ListingAnalyticsTracker
import lormevik.listing.LormeVikListingViewModelFactory
import lormevik.listing.LormeVikNavigatorImpl
import lormevik.listing.LormeVikStoreImpl
import lormevik.listing2.LormeVikListingFragment

/**
 * Bound to a single listing fragment, passed in when the subcomponent is created.
 */
@Module
class ProgramListModule(private val fragment: LormeVikListingFragment) {
    @Provides
    fun provideAnalytics(
        resourcesRepository: ResourcesRepository,
        pulse: AnalyticsTracker
    ): LormeVikAnalytics =
        ListingAnalyticsTracker(resourcesRepository, pulse)

    /**
     * The navigator gets both the fragment and the manager from provideFragmentManager, which is
     * that fragment's parent manager.
     */
    @Provides
    fun provideNavigator(fragmentManager: FragmentManager): LormeVikNavigator =
        LormeVikNavigatorImpl(fragmentManager, fragment)

    /**
     * parentFragmentManager throws IllegalStateException if the fragment is not attached, so this
     * must be injected only while attached.
     */
    @Provides
    fun provideFragmentManager(): FragmentManager = fragment.parentFragmentManager

    @Provides
    fun provideViewModelFactory(
        programListRepository: ProgramListRepository,
        store: LormeVikStore,
        analytics: LormeVikAnalytics
    ): ViewModelProvider.Factory = LormeVikListingViewModelFactory(
        programListRepository,
        store,
        analytics
    )

    /**
     * Unscoped, so each injection point gets a new store instance; anything sharing state must
     * receive the same instance.
     */
    @Provides
    fun provideStore(): LormeVikStore = LormeVikStoreImpl()
}
