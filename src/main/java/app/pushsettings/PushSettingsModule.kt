package app.pushsettings

import dagger.Module

/** The module of PushSettingsSubcomponent; its factory method takes an instance. */
@Module
class PushSettingsModule
