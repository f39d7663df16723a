package app.pushsettings

import dagger.Subcomponent

@Subcomponent(modules = [PushSettingsModule::class])
interface PushSettingsSubcomponent
