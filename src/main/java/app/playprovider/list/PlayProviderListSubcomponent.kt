/*
 * A Dagger subcomponent on PlayProviderListModule, with no inject methods or exposed bindings.
 */
package app.playprovider.list

import dagger.Subcomponent

@Subcomponent(modules = [PlayProviderListModule::class])
interface PlayProviderListSubcomponent
