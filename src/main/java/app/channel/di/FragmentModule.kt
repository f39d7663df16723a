/*
 * Dagger module, tied to one FilterPaneFragment instance, that assembles the filter pane's
 * dependencies. A Retrofit named LazyBus creates a FilterApi, FilterPaneNetwork wraps it as a
 * FilterSportsRepository, and FilterPaneRepository wraps that as a FilterSportsApi. The view model
 * factory is built from the fragment-derived FilterSelection, that repository, a
 * FilterSummaryUpdater exposed as FilterView, and AccountManager. No provider is scoped, so each
 * request builds new instances.
 */
package app.channel.di

import app.analytics2.AnalyticsTracker
import app.filter.FilterController
import app.filter.FilterSelection
import app.filter.FilterView
import app.filter.FilterSportsApi
import app.filter.FilterSportsRepository
import app.filtermanager.network.FilterApi
import app.filtermanager.network.FilterPaneNetwork
import app.filtermanager.ui.FilterPaneFragment
import app.filters.FilterPaneArguments
import app.filters.FilterPaneResultSender
import app.filters.FilterSummaryUpdater
import com.torlatra.app.account.AccountManager
import dagger.Module
import dagger.Provides
import filters.FilterPaneRepository
import javax.inject.Named
import androidx.lifecycle.ViewModelProvider
import retrofit2.Retrofit
import viewmodel.ViewModelFactory
import resources.ResourcesRepository

@Module
class FragmentModule(private val fragment: FilterPaneFragment) {

    @Provides
    fun provideArguments(): FilterSelection =
        FilterPaneArguments(fragment)

    /**
     * The result sender receives both the fragment and the account manager and is bound under the
     * FilterController type.
     */
    @Provides
    fun provideAccountSource(accountManager: AccountManager): FilterController {
        return FilterPaneResultSender(fragment, accountManager)
    }


    @Provides
    fun provideNetworkService(@Named("LazyBus") retrofit: Retrofit): FilterSportsRepository =
        FilterPaneNetwork(retrofit.create(FilterApi::class.java))

    @Provides
    fun provideRepository(network: FilterSportsRepository): FilterSportsApi =
        FilterPaneRepository(network)

    /**
     * AccountManager, AnalyticsTracker, ResourcesRepository and the named Retrofit have no
     * provider here, so the component that installs this module must bind them.
     */
    @Provides
    fun provideViewModelFactory(
        arguments: FilterSelection,
        repository: FilterSportsApi,
        analytics: FilterView,
        accountManager: AccountManager
    ): ViewModelProvider.Factory =
        ViewModelFactory(
            arguments,
            repository,
            analytics,
            accountManager
        )

    @Provides
    fun provideAnalytics(
        pulse: AnalyticsTracker,
        resources: ResourcesRepository
    ): FilterView =
        FilterSummaryUpdater(
            pulse,
            resources
        )
}
