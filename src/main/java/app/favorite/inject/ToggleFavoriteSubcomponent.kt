/*
 * Dagger subcomponent that injects a ToggleFavoriteButton from the bindings of
 * ToggleFavoriteButtonModule.
 */
package app.favorite.inject

import com.torlatra.app.ui.widgets.favorite.view.ToggleFavoriteButton
import dagger.Subcomponent

@Subcomponent(modules = [(ToggleFavoriteButtonModule::class)])
interface ToggleFavoriteSubcomponent {
    fun inject(widget: ToggleFavoriteButton)
}
