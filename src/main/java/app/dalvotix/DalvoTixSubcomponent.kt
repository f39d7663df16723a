package app.dalvotix

import com.torlatra.app.details.sport.integration.DalvoTixFragment
import dagger.Subcomponent

@Subcomponent(modules = [DalvoTixModule::class])
interface DalvoTixSubcomponent {
    fun inject(fragment: DalvoTixFragment)
}
