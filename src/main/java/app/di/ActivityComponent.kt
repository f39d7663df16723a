package app.di

import com.torlatra.app.common.integration.BaseActivity
import com.torlatra.app.common.integration.BaseAdActivity
import com.torlatra.app.ui.activities.DeepLinkRouterActivity
import com.torlatra.app.ui.activities.DetailsActivity
import com.torlatra.app.ui.activities.ViewImageActivity

import dagger.Subcomponent

import app.di2.ActivityModule
import app.di2.AdModule
import app.di.modules.FragmentModule
import app.di.fragment.FragmentModule as DebugModule
import app.di.fragment.FragmentSubcomponent as DebugComponent
import app.injection2.MainComponent
import app.injection2.IntegrationModule
import injection.LikeComponent
import injection.LikeModule

/**
 * A subcomponent created from the application component. Every binding in AppComponent stays
 * visible here, and the listed modules add bindings that live only as long as one
 * ActivityComponent instance.
 */
@Subcomponent(modules = [ActivityModule::class, AdModule::class])
interface ActivityComponent {
    /**
     * Each call builds a new FragmentComponent around the given module instance. Callers own that
     * instance and should create one per fragment scope.
     */
    fun fragmentComponent(fragmentModule: FragmentModule): FragmentComponent

    fun debugComponent(debugModule: DebugModule): DebugComponent
    fun mainComponent(mainModule: IntegrationModule): MainComponent
    fun likeComponent(likeModule: LikeModule): LikeComponent

    /**
     * Dagger picks the inject overload by the argument's declared type. It fills only fields
     * visible on that type, so a subclass passed as BaseAdActivity gets none of its own fields
     * injected.
     */
    fun inject(baseAdActivity: BaseAdActivity)
    fun inject(baseActivity: BaseActivity)
    fun inject(detailsActivity: DetailsActivity)
    fun inject(deepLinkRouterActivity: DeepLinkRouterActivity)
    fun inject(viewImageActivity: ViewImageActivity)
}
