/*
 * Declares a component type that reports the module key it was built for.
 */
package app.modules.api

import core.BaseComponent
import model.ModuleKey

interface ModuleComponent : BaseComponent {
    fun getModule(): ModuleKey
}
