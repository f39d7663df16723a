package daltelix.injection

import com.torlatra.app.play.daltelix.integration.DalteLixFragment
import dagger.Subcomponent

/**
 * Dagger subcomponent whose bindings come from DalteLixModule, scoped to a single fragment.
 */
@Subcomponent(modules = [DalteLixModule::class])
interface DalteLixSubcomponent {
    fun inject(fragment: DalteLixFragment)
}
