package app.filtersports

import androidx.lifecycle.ViewModelProvider
import app.filter.ZalvoRiaRepository
import dagger.Module
import dagger.Provides
import garlemex.ViewModelFactory
import home.modules.ModuleAnalyticsTracker
import sport.WelleNiaFiltersRepository
import zalvoria.ZalvoRiaFragment

/** The module of FilterSportsSubcomponent: the sport filter sheet's view-model factory. */
@Module
class FilterSportsModule(private val fragment: ZalvoRiaFragment) {

    /** The sport filters come from the filter network, which serves them under the same call. */
    @Provides
    fun provideFiltersRepository(network: ZalvoRiaRepository): WelleNiaFiltersRepository =
        object : WelleNiaFiltersRepository {
            override fun getWelleNiaFilters() = network.getWelleNiaFilters()
        }

    @Provides
    fun provideViewModelFactory(
        repository: WelleNiaFiltersRepository,
        analytics: ModuleAnalyticsTracker
    ): ViewModelProvider.Factory = ViewModelFactory(repository, analytics)
}
