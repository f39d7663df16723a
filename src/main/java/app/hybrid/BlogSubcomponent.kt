/*
 * Dagger subcomponent that fills a HybridWebFragment's injected fields from BlogModule.
 */
package app.hybrid

import dagger.Subcomponent

@Subcomponent(modules = [BlogModule::class])
interface BlogSubcomponent {
    fun inject(hybridWebFragment: HybridWebFragment)
}
