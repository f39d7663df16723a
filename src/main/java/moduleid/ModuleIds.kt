/*
 * Joins the short type and the id with a hyphen: short type p and id 12 give p-12.
 */
package moduleid

import com.torlatra.app.core.api.models.Module

/**
 * The key a module is stored and found under in the user's module list: its short type and id,
 * as UiModule.uniqueKey gives it.
 */
object ModuleIds {
    fun idOf(module: Module): String = module.shortType + "-" + module.id
}
