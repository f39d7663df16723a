/*
 * One callback; implementations get the provider identifier as a string.
 */
package playprovider.filter

interface PlayProviderListener {
    /**
     * Called with the identifier of the chosen play provider.
     */
    fun onPlayProviderSelected(playProvider: String)
}
