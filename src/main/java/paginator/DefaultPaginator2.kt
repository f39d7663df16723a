/*
 * Loads keyed pages and keeps them: each successful request appends a Page to a list held across
 * calls and passes the whole list to onSuccess, while loadNextItems2 also returns it; reset
 * restores the initial key and clears pages and the loading flag.
 */
package paginator

class DefaultPaginator2<Key, Item>(
    private val initialKey: Key,
    private val onBefore: (Boolean) -> Unit,
    private val onRequest: suspend (nextKey: Key) -> Result<Item>,
    private val getNextKey: suspend (Item) -> Key,
    private val onError: suspend (Throwable?) -> Unit,
    private val onSuccess: suspend (items: List<Page<Key, Item>>) -> Unit
) {

    private var nextKey = initialKey
    private var loading = false
    private val items = mutableListOf<Page<Key, Item>>()

    suspend fun loadNextItems() {
        if (loading) return
        loading = true
        // true when the first page is about to be requested
        onBefore(nextKey == initialKey)

        val result = onRequest(nextKey)
        loading = false

        result.onSuccess {
            nextKey = getNextKey(it)
            // The page is stored with the key after it: starting at key 1 with getNextKey giving
            // 2, the first Page holds key 2.
            items.add(Page(nextKey, it))
            onSuccess(items)
        }.onFailure {
            onError(it)
        }
    }

    fun hasSinglePage(): Boolean = items.size == 1

    suspend fun loadNextItems2(): List<Page<Key, Item>> {
        // A busy call returns the pages loaded so far, unchanged.
        if (loading) return items
        loading = true
        // true when the first page is about to be requested
        onBefore(nextKey == initialKey)

        val result = onRequest(nextKey)
        loading = false

        result.onSuccess {
            nextKey = getNextKey(it)
            items.add(Page(nextKey, it))
            onSuccess(items)
        }.onFailure {
            onError(it)
        }
        return items
    }

    fun reset() {
        nextKey = initialKey
        items.clear()
        loading = false
    }
}
