package app.reminderspane

import dagger.Module

/** The module of RemindersPaneSubcomponent; its factory method takes an instance. */
@Module
class RemindersPaneModule
