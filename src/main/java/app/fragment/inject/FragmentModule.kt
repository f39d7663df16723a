/*
 * Dagger module that supplies the dependencies of one PlayStartFilteredFragment, which is held
 * from the constructor. The fragment feeds the program arguments, the navigator and the fragment
 * manager. The view-model factory is assembled from the listing repository, a state store, the
 * analytics listener and those arguments. No provider is scoped, so each injection point gets a
 * freshly built object.
 */
package app.fragment.inject

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import callbacks.DetailActionListener
import callbacks.ProgramInfo
import callbacks.ProgramNavigator
import callbacks.StateHolder
import navigation.FragmentProgramNavigator
import navigation.ProgramInfoFromArguments
import com.torlatra.app.core.repository.ProgramListingRepository
import dagger.Module
import dagger.Provides
import playstart.PlayStartFilteredFragment
import playstart.PlayStartAnalytics
import playstart.PlayStartStateStore
import playstart.PlayStartViewModelFactory
import resources.ResourcesRepository

@Module
class FragmentModule(private val fragment: PlayStartFilteredFragment) {
    @Provides
    fun provideAnalytics(
            resourcesRepository: ResourcesRepository,
            pulse: AnalyticsTracker
    ): DetailActionListener {
        // PlayStartAnalytics is what consumers receive when they ask for a DetailActionListener,
        // including the view-model factory below.
        return PlayStartAnalytics(
                resourcesRepository = resourcesRepository,
                pulse = pulse
        )
    }

    @Provides
    fun provideArguments(): ProgramInfo {
        // Program details are read from this fragment, so they depend on what the fragment was
        // created with.
        return ProgramInfoFromArguments(fragment)
    }

    @Provides
    fun provideNavigator(fragmentManager: FragmentManager): ProgramNavigator {
        // The FragmentManager here comes from provideFragmentManager, which is the fragment's
        // parent manager.
        return FragmentProgramNavigator(fragmentManager, fragment)
    }

    @Provides
    fun provideViewModelFactory(
            repository: ProgramListingRepository,
            store: StateHolder,
            analytics: DetailActionListener,
            arguments: ProgramInfo
    ): ViewModelProvider.Factory {
        return PlayStartViewModelFactory(
                repository = repository,
                store = store,
                analytics = analytics,
                arguments = arguments
        )
    }

    @Provides
    fun provideFragmentManager(): FragmentManager = fragment.parentFragmentManager

    @Provides
    fun provideStore(): StateHolder {
        // A new store is built on every request, so the factory and any other consumer do not
        // share state.
        return PlayStartStateStore()
    }
}
