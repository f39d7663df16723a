/*
 * Supplies the play start screen's bindings from its fragment: a tracker as the provider listener,
 * the screen's view model factory, and a filter pane navigator built on the fragment's parent
 * fragment manager. No provider is scoped, so each injection gets a new tracker and a new
 * navigator.
 */
package app.playstart

import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import dagger.Module
import dagger.Provides
import playprovider.filter.PlayProviderFilterView
import playprovider.filter.PlayProviderListener
import play.start.integration.PlayStartFragment
import resources.ResourcesRepository
import tracking.Analytics

/** The module of PlayStartSubcomponent; its factory method takes an instance. */
@Module
class PlayStartModule(private val fragment: PlayStartFragment) {

    @Provides
    fun provideAnalytics(
        resourcesRepository: ResourcesRepository,
        analytics: Analytics,
        pulse: AnalyticsTracker,
    ): PlayProviderListener = PlayProviderTracker(resourcesRepository, analytics, pulse)

    @Provides
    fun provideViewModelFactory(factory: PlayStartViewModelFactory): ViewModelProvider.Factory = factory

    @Provides
    fun provideNavigator(): PlayProviderFilterView = FilterPaneNavigator(fragment.parentFragmentManager, fragment)
}
