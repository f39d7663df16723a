/*
 * Dagger module that wires the template screen for one ComposeFragment. A TemplateRepository,
 * bound as TokenChecker, is assembled from the StartupCoordinator, TemplateCacheImpl,
 * TemplateDatabaseImpl and a TemplateNetwork over the LazyBus Retrofit API. It is then handed,
 * with the AccountManager, to the ViewModel factory. Both navigation and the StateViewFactory
 * depend on the fragment itself.
 */
package app.template.injection

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.template.TemplateApi
import app.template.TemplateCacheImpl
import app.template.TemplateDatabaseImpl
import app.template.navigation.TemplateNavigatorImpl
import app.template.TemplateNetwork
import app.template3.TemplateRepository
import app.template.TemplateViewModelFactory
import app.template2.TemplateView
import session.TokenChecker
import session.TokenLookup
import session.TemplateNavigator
import session.TokenProvider
import session.TokenSource
import session.StateViewFactory
import com.torlatra.app.account.AccountManager
import com.torlatra.app.arch.compose.integration.ComposeFragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import app.startup.StartupCoordinator
import retrofit2.Retrofit

@Module
class ComposeModule(private val fragment: ComposeFragment) {

    @Provides
    fun provideFragmentManager(): FragmentManager = fragment.parentFragmentManager

    @Provides
    fun provideViewModelFactory(
        accountManager: AccountManager,
        repository: TokenChecker
    ): ViewModelProvider.Factory {
        return TemplateViewModelFactory(
            accountManager,
            repository
        )
    }

    @Provides
    fun provideTemplateNavigator(
        fragmentManager: FragmentManager
    ): TemplateNavigator {
        return TemplateNavigatorImpl(fragmentManager, fragment)
    }

    @Provides
    fun provideTemplateApi(
        @Named("LazyBus") retrofit: Retrofit
    ): TokenLookup {
        return TemplateNetwork(retrofit.create(TemplateApi::class.java))
    }

    @Provides
    fun provideTemplateRepository(
        startupService: StartupCoordinator,
        templateCache: TokenProvider,
        templateDatabase: TokenSource,
        templateNetwork: TokenLookup
    ): TokenChecker {
        return TemplateRepository(startupService, templateCache, templateDatabase, templateNetwork)
    }

    @Provides
    fun provideTemplateCache(): TokenProvider {
        return TemplateCacheImpl()
    }

    @Provides
    fun provideTemplateDatabase(): TokenSource {
        return TemplateDatabaseImpl()
    }

    @Provides
    fun provideTemplateStorage(): StateViewFactory {
        // requireContext throws if the fragment is detached, so this provision only works while
        // the fragment is attached.
        val context = fragment.requireContext()
        return TemplateView(context)
    }
}
