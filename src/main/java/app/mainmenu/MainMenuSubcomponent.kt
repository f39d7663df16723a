/*
 * Dagger subcomponent, built with MainMenuModule bindings, that injects dependencies into
 * MainMenuFragment.
 */
package app.mainmenu

import com.torlatra.app.mainmenu.MainMenuFragment
import dagger.Subcomponent

@Subcomponent(modules = [MainMenuModule::class])
interface MainMenuSubcomponent {

    fun inject(mainMenuFragment: MainMenuFragment)
}
