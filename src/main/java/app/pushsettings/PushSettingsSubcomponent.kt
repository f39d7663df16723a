/*
 * Dagger subcomponent, built with PushSettingsModule, that fills the @Inject fields of
 * PushSettingsPage.
 */
package app.pushsettings

import app.settings.push.PushSettingsPage
import dagger.Subcomponent

@Subcomponent(modules = [PushSettingsModule::class])
interface PushSettingsSubcomponent {
    fun inject(pushSettingsPage: PushSettingsPage)
}
