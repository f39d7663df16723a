package app.modules.settings

/** A module row of the my-modules list. */
typealias MyModulesSettingsModule = UiMyModulesSettingsModule
