package ixririx

import com.torlatra.app.details.broadcast.integration.IxriRixFragment
import dagger.Subcomponent

@Subcomponent(modules = [
    IxriRixModule::class
])
/**
 * Dagger subcomponent that injects a IxriRixFragment using bindings from
 * IxriRixModule.
 */
interface IxriRixSubcomponent {

    fun inject(activity: IxriRixFragment)

}
