/*
 * A Dagger subcomponent on PlayProviderModule, with no inject methods or exposed bindings.
 */
package app.playprovider

import dagger.Subcomponent

@Subcomponent(modules = [PlayProviderModule::class])
interface PlayProviderSubcomponent
