/*
 * Wires the Dagger graph for the sport filter sheet. A Retrofit-backed FilterPaneNetwork serves as
 * FilterSportsRepository, an anonymous adapter exposes its sport listing filters as
 * SportListingFiltersRepository, and the start feed's tracker is bound as ModuleAnalyticsTracker.
 * The adapter and the tracker then feed ViewModelFactory, which the fragment receives. No method
 * here is scoped, so every injection builds new instances.
 */
package app.filtersports

import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.filter.FilterSportsRepository
import app.filtermanager.network.FilterApi
import app.filtermanager.network.FilterPaneNetwork
import app.startfeed2.ModuleAnalyticsTracker as StartFeedAnalyticsTracker
import com.torlatra.app.account.AccountManager
import dagger.Lazy
import dagger.Module
import dagger.Provides
import filtersports.ViewModelFactory
import home.modules.ModuleAnalyticsTracker
import javax.inject.Named
import resources.ResourcesRepository
import retrofit2.Retrofit
import sport.SportListingFiltersRepository
import tracking.Analytics
import filtersports.FilterSportsFragment

/** The module of FilterSportsSubcomponent: the sport filter sheet's view-model factory. */
@Module
class FilterSportsModule(private val fragment: FilterSportsFragment) {

    /** The same network source as the filter pane's, on the "LazyBus" Retrofit instance. */
    @Provides
    fun provideNetwork(@Named("LazyBus") retrofit: Retrofit): FilterSportsRepository =
        FilterPaneNetwork(retrofit.create(FilterApi::class.java))

    /** The sport filters come from the filter network, which serves them under the same call. */
    @Provides
    fun provideFiltersRepository(network: FilterSportsRepository): SportListingFiltersRepository =
        object : SportListingFiltersRepository {
            // Forwards each call unchanged to the network source, adding no caching or mapping of
            // its own.
            override fun getSportListingFilters() = network.getSportListingFilters()
        }

    /** The filter choices are tracked as the start feed's modules track theirs. */
    @Provides
    fun provideAnalytics(
        analytics: Analytics,
        pulse: AnalyticsTracker,
        resources: ResourcesRepository,
        accountManager: Lazy<AccountManager>
    ): ModuleAnalyticsTracker = StartFeedAnalyticsTracker(analytics, pulse, resources, accountManager)

    /**
     * Dagger fills both arguments from this module's own bindings: the adapter from
     * provideFiltersRepository and the start-feed tracker from provideAnalytics.
     */
    @Provides
    fun provideViewModelFactory(
        repository: SportListingFiltersRepository,
        analytics: ModuleAnalyticsTracker
    ): ViewModelProvider.Factory = ViewModelFactory(repository, analytics)
}
