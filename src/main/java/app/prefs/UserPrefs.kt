package app.prefs

/** The user's preferences; AppComponent injects it. */
class UserPrefs
