/*
 * Holds two startup flags as private constructor values that cannot be read from outside the
 * class.
 */
package app.startup2

class StartupOptions(
        private val showWelcomePage: Boolean,
        private val showSearchGraphic: Boolean
)
