package app.mainmenu

import dagger.Module

/** The module of MainMenuSubcomponent; its factory method takes an instance. */
@Module
class MainMenuModule
