/*
 * Provides the main menu's navigator, analytics tracker and view-model factory for a
 * MainMenuFragment. The factory ignores the requested class and always returns a
 * MainMenuViewModel, so it must only be asked for that type. The view model's navigator is not set
 * here.
 */
package app.mainmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import com.torlatra.app.mainmenu.MainMenuFragment
import dagger.Module
import dagger.Provides
import resources.ResourcesRepository
import tracking.Analytics

@Module
class MainMenuModule(private val fragment: MainMenuFragment) {

    /**
     * requireActivity throws if the fragment is not attached to an activity, so this provider must
     * run while it is attached.
     */
    @Provides
    fun provideNavigator(): MainMenuNavigator = MainMenuNavigator(fragment.requireActivity())

    @Provides
    fun provideAnalytics(
        resourcesRepository: ResourcesRepository,
        analytics: Analytics,
        pulse: AnalyticsTracker,
    ): MainMenuAnalytics = MainMenuTracker(resourcesRepository, analytics, pulse)

    @Provides
    fun provideViewModelFactory(analytics: MainMenuAnalytics): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MainMenuViewModel(analytics) as T
        }
}
