/*
 * Supplies Dagger bindings for the all-modules settings screen, built around the fragment passed
 * in. Network and cache form an AvailableModulesRepository, which joins ModulesRepository in
 * SettingsModulesRepositoryImpl. That repository then feeds the view model factory together with
 * both analytics trackers.
 */
package app.settings.injection

import prefs.SettingsModulesRepository
import app.modules.available.SettingsModulesRepositoryImpl
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.modules.ModulesRepository
import app.modules.state.ModulesViewModelFactory
import com.torlatra.app.settings.modules.all.integration.AllModulesFragment
import dagger.Module
import dagger.Provides
import app.availablemodules.AvailableModulesNetwork
import app.availablemodules.AvailableModulesRepository
import app.prefs.AvailableModulesCache
import tracking.Analytics

@Module
class IntegrationModule(private val fragment: AllModulesFragment) {
    /**
     * None of these bindings is scoped, so each request for a type builds a fresh instance.
     */
    @Provides
    fun provideRepository(
        modulesRepository: ModulesRepository,
        availableModulesRepository: AvailableModulesRepository,
    ): SettingsModulesRepository {
        return SettingsModulesRepositoryImpl(modulesRepository, availableModulesRepository)
    }

    @Provides
    fun provideAvailableModulesRepository(
        network: AvailableModulesNetwork,
        cache: AvailableModulesCache,
    ): AvailableModulesRepository {
        return AvailableModulesRepository(network, cache)
    }

    @Provides
    fun provideContext(): Context {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // binding must be resolved only after attachment.
        return fragment.requireContext()
    }

    @Provides
    fun provideViewModelFactory(
        repository: SettingsModulesRepository,
        analytics: Analytics,
        pulse: AnalyticsTracker,
    ): ViewModelProvider.Factory {
        return ModulesViewModelFactory(repository, analytics, pulse)
    }
}
