/*
 * Supplies Dagger bindings for one TemplateFragment: its parent FragmentManager, a view-model
 * factory, a router and a renderer. Data access runs from the Retrofit instance qualified as
 * LazyBus, through TemplateLazyBusRepository and TemplateRepository, into
 * TemplateViewModelFactory. The fragment's context feeds TemplateView, which TemplateRenderer
 * wraps. No provider here carries a scope annotation, so Dagger calls the provider again for each
 * injection request.
 */
package app.injection.integration

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.startup.StartupCoordinator
import app.template.api.TemplateLazyBusApi
import app.template.api.TemplateLazyBusRepository
import app.template.data.TemplateRepository
import com.torlatra.app.arch.template.ui.TemplateRenderer
import com.torlatra.app.arch.template.ui.TemplateRouter
import com.torlatra.app.arch.template.ui.TemplateView
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.arch.template.integration.TemplateFragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit
import template.TemplateViewModelFactory

@Module
class FragmentModule(private val fragment: TemplateFragment) {

    @Provides
    fun provideFragmentManager(): FragmentManager {
        // Uses the parent's manager, not childFragmentManager; parentFragmentManager throws
        // IllegalStateException if the fragment is not yet attached.
        return fragment.parentFragmentManager
    }

    @Provides
    fun provideViewModelFactory(
        repository: TemplateRepository,
    ): ViewModelProvider.Factory {
        // The factory only receives the repository, so every view model it creates shares that one
        // repository instance.
        return TemplateViewModelFactory(repository)
    }

    @Provides
    fun provideNavigator(fragmentManager: FragmentManager): TemplateRouter {
        // The router gets the same kind of parent manager binding plus the fragment itself.
        return TemplateRouter(fragmentManager, fragment)
    }

    @Provides
    fun provideView(view: TemplateView): TemplateRenderer {
        return TemplateRenderer(view)
    }

    @Provides
    fun provideRepository(
        startupService: StartupCoordinator,
        service: TemplateLazyBusRepository,
    ): TemplateRepository {
        return TemplateRepository(startupService, service)
    }

    @Provides
    fun provideApiService(
        tvApiInterface: TvApiInterface,
        startupObservable: StartupCoordinator,
        @Named("LazyBus") retrofit: Retrofit,
    ): TemplateLazyBusRepository {
        // Builds the API proxy from the LazyBus-qualified Retrofit instance; without @Named,
        // Dagger would require an unqualified Retrofit binding instead.
        val api = retrofit.create(TemplateLazyBusApi::class.java)
        return TemplateLazyBusRepository(tvApiInterface, startupObservable, api)
    }

    @Provides
    fun provideContextWrapper(): TemplateView {
        // fragment.context is null while detached, so inject must run after attachment or building
        // TemplateView fails here.
        val context: Context = fragment.context ?: throw IllegalArgumentException("Context cannot be null")
        // TemplateView receives the fragment's context, and provideView wraps it in
        // TemplateRenderer.
        return TemplateView(context)
    }
}
