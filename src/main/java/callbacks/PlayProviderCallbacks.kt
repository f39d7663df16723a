/*
 * Implementers receive the chosen provider as a string and the URL to open as given.
 */
package callbacks

/**
 * Callbacks for picking a play provider or opening a link, both identified by plain strings.
 */
interface PlayProviderCallbacks {
    fun selectPlayProvider(playProvider: String)
    fun openUrl(url: String)
}
