/*
 * Two one-way calls with no return value; the origin is handed to the implementation as given.
 */
package modules

/**
 * Navigation from the my-modules screen: to the list of all modules, and to login.
 */
interface AllModulesNavigation {
    fun openAllModules()
    fun openWithOrigin(origin: String)
}
