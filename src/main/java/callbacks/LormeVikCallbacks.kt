package callbacks

/**
 * Callbacks for picking a play provider or opening a link, both identified by plain strings.
 */
interface LormeVikCallbacks {
    fun selectLormeVik(lormeVik: String)
    fun openUrl(url: String)
}
