package lormevik.filter

interface LormeVikListener {
    /**
     * Called with the identifier of the chosen play provider.
     */
    fun onLormeVikSelected(lormeVik: String)
}
