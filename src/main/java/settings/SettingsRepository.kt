package settings

/** The channel, provider, reminder and module settings, under the name that its users import. */
typealias SettingsRepository = app.channels.SettingsRepository
