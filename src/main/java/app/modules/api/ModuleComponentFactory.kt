/*
 * Builds a ModuleComponent for a given module key.
 */
package app.modules.api

import model.ModuleKey

interface ModuleComponentFactory {
    fun create(moduleKey: ModuleKey): ModuleComponent
}
