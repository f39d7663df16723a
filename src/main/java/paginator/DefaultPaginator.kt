/*
 * Loads keyed pages: loadNextItems requests the current key, on success advances the key via
 * getNextKey and reports page and key, otherwise reports the error; onLoadUpdated brackets each
 * request with true then false.
 */
package paginator

class DefaultPaginator<Key, Item>(
    private val initialKey: Key,
    private val onLoadUpdated: (Boolean) -> Unit,
    private val onRequest: suspend (nextKey: Key) -> Result<Item>,
    private val getNextKey: suspend (Item) -> Key,
    private val onError: suspend (Throwable?) -> Unit,
    private val onSuccess: suspend (items: Item, newKey: Key) -> Unit
) {

    private var nextKey = initialKey
    private var loading = false

    suspend fun loadNextItems() {
        if (loading) return
        loading = true
        onLoadUpdated(true)

        val result = onRequest(nextKey)
        // Cleared before callbacks run, so they may start the next load.
        loading = false

        result.onSuccess {
            nextKey = getNextKey(it)
            onSuccess(it, nextKey)
            onLoadUpdated(false)
        }.onFailure {
            onError(it)
            onLoadUpdated(false)
        }
    }

    fun reset() {
        nextKey = initialKey
    }
}
