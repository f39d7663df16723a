/*
 * Wires one program list screen. The fragment's context feeds the navigator and the view, and the
 * view feeds the renderer. The repository, the ad provider, the navigator and a tracker used as
 * the use case all feed the view model factory. Within one subcomponent each binding is built
 * once, so the factory's navigator is the same object the rest of the screen gets.
 */
package app.programlist2

import ads.placement.SlugAdProvider
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.programlists.ProgramListTracker
import app.programlist.presentation.ProgramListUiModel
import app.programlist.presentation.ProgramListViewModelFactory
import app.programview.ProgramListView as ProgramListViewImpl
import app.ui.composables.ProgramListStateRenderer
import com.torlatra.app.collections.programlist.integration.ProgramListFragment
import com.torlatra.app.collections.programlist.injection.ProgramListScope
import com.torlatra.app.core.repository.ProgramListRepository
import contract.ProgramListNavigator
import contract.ProgramListUseCase
import dagger.Module
import dagger.Provides
import resources.ResourcesRepository
import tracking.Analytics
import ui.ProgramListRenderer
import ui.ProgramListView

/**
 * The bindings of one program list screen, built from its fragment. Scoped, so the fragment, the
 * renderer and the view model share one view and one navigator.
 */
@Module
class ProgramListModule(private val fragment: ProgramListFragment) {

    /**
     * requireContext throws when the fragment is not attached, so the context must first be
     * requested while it is attached. After that, the scoped result is reused.
     */
    @Provides
    @ProgramListScope
    fun provideContext(): Context = fragment.requireContext()

    @Provides
    @ProgramListScope
    fun provideProgramListNavigator(context: Context): ProgramListNavigator = ProgramListNavigatorImpl(context)

    @Provides
    @ProgramListScope
    fun provideProgramListView(context: Context): ProgramListView = ProgramListViewImpl(context)

    @Provides
    @ProgramListScope
    fun provideProgramListRenderer(view: ProgramListView): ProgramListRenderer<ProgramListUiModel> =
        ProgramListStateRenderer(view)

    @Provides
    @ProgramListScope
    fun provideProgramListUseCase(
        repository: ResourcesRepository,
        client: Analytics,
        config: AnalyticsTracker
    ): ProgramListUseCase = ProgramListTracker(repository, client, config)

    /**
     * The arguments reach ProgramListViewModelFactory by position: repository, SlugAdProvider,
     * navigator, then use case.
     */
    @Provides
    @ProgramListScope
    fun provideViewModelFactory(
        coreRepository: ProgramListRepository,
        mapper: SlugAdProvider,
        dataSource: ProgramListNavigator,
        useCase: ProgramListUseCase
    ): ViewModelProvider.Factory = ProgramListViewModelFactory(coreRepository, mapper, dataSource, useCase)
}
