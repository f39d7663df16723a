package app.mymodules2

/** The log-in prompt at the top of the my-modules list for logged-out users. */
typealias LoggedOutHeaderItem = UiMyModulesHeaderForNotLoggedIn
