/*
 * Injects the search fragment using the bindings of SearchModule.
 */
package app.injection.search

import app.search.SearchFragment
import dagger.Subcomponent

@Subcomponent(modules = [SearchModule::class])
interface FragmentSubcomponent {
	fun inject(searchFragment: SearchFragment)
}
