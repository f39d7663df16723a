/*
 * A Dagger subcomponent on PlayProviderStartModule, with no inject methods or exposed bindings.
 */
package app.playprovider.start

import dagger.Subcomponent

@Subcomponent(modules = [PlayProviderStartModule::class])
interface PlayProviderStartSubcomponent
