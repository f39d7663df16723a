/*
 * Supplies the Dagger bindings for one my-modules fragment, and every Android handle comes from
 * the fragment given to the constructor. Context and Activity feed the navigator and the view. The
 * navigator, the repository chain, both analytics objects and the account manager all meet in the
 * view-model factory. Only the view is scoped, so every other binding is rebuilt on each request.
 */
package app.inject

import modules.AllModulesNavigation
import app.mymodules.contract.MyModulesPresenter
import app.mymodules.contract.MyModulesRepository
import app.mymodules.contract.MyModulesScreen
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.menu.ActionMenu
import app.modules.ModulesRepository
import app.modules3.MyModulesFragment
import app.mymodules.MyModulesViewModelFactory
import app.mymodules2.MyModulesView
import app.webview.VibrationManager
import com.torlatra.app.account.AccountManager
import dagger.Module
import dagger.Provides
import navigation.AllModulesNavigator
import app.prefs.AvailableModulesCache
import app.availablemodules.AvailableModulesNetwork
import app.availablemodules.AvailableModulesRepository
import app.modules.data.ModuleListRepository
import tracking.Analytics
import app.mymodules2.UiStatePresenter
import com.torlatra.app.components.FragmentScope

@Module
class FragmentModule(
    private val fragment: MyModulesFragment
) {

    @Provides
    fun provideNavigator(
        context: Context,
        activity: Activity,
        accountManager: AccountManager
    ): AllModulesNavigation {
        return AllModulesNavigator(context, activity, accountManager)
    }

    @Provides
    fun providePresenter(view: MyModulesScreen): MyModulesPresenter {
        return UiStatePresenter(view)
    }

    /**
     * Combines the module repository with the available-modules repository from
     * provideAvailableModulesRepository, so building it also builds a network-plus-cache
     * repository.
     */
    @Provides
    fun provideRepository(
        modulesRepository: ModulesRepository,
        availableModulesRepository: AvailableModulesRepository
    ): MyModulesRepository {
        return ModuleListRepository(modulesRepository, availableModulesRepository)
    }

    /**
     * FragmentScope keeps one view per subcomponent instance, so each presenter made by
     * providePresenter wraps this same view.
     */
    @Provides
    @FragmentScope
    fun provideView(context: Context, menuUtils: ActionMenu, vibrationManager: VibrationManager): MyModulesScreen {
        return MyModulesView(context, menuUtils, vibrationManager)
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so anything
     * that needs Activity or Context must be resolved after attach.
     */
    @Provides
    fun provideActivity(): Activity {
        return fragment.requireActivity()
    }

    /**
     * Each request gives a new factory, so view models made by separate factories share no
     * navigator or repository instance.
     */
    @Provides
    fun provideViewModelFactory(
        navigator: AllModulesNavigation,
        repository: MyModulesRepository,
        analytics: Analytics,
        pulse: AnalyticsTracker,
        accountManager: AccountManager
    ): ViewModelProvider.Factory {
        return MyModulesViewModelFactory(navigator, repository, analytics, pulse, accountManager)
    }

    @Provides
    fun provideAvailableModulesRepository(
        network: AvailableModulesNetwork,
        cache: AvailableModulesCache
    ): AvailableModulesRepository {
        return AvailableModulesRepository(network, cache)
    }

    /**
     * Like provideActivity, this throws if the fragment is detached when the binding is resolved.
     */
    @Provides
    fun provideContext(): Context {
        return fragment.requireContext()
    }
}
