// Stand-in for the Glimr location-keywords SDK, which no registry here serves: only the members this app calls.
package tags

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * The keyword manager. The location service is not rebuilt: nothing is cached and fetch() answers,
 * on the main thread, with no keywords.
 */
class ProgramDetailsModule private constructor() {
    private var listener: GlimrKeywordsListener? = null

    fun load(
        context: Context,
        apiToken: String,
        useLocation: Boolean,
        cacheMinutes: Int,
        userId: String?,
        collectWifi: Boolean,
        collectBeacons: Boolean,
        debug: Boolean,
    ) = Unit

    fun setListener(listener: GlimrKeywordsListener?) {
        this.listener = listener
    }

    fun cachedKeywords(): HashMap<String, ArrayList<String>>? = null

    fun fetch() {
        Handler(Looper.getMainLooper()).post { listener?.onKeywordsUpdated(HashMap()) }
    }

    companion object {
        fun create(): ProgramDetailsModule = ProgramDetailsModule()

        /** Every group's keywords in one list, in group order. */
        fun toKeywordLists(tags: HashMap<String, ArrayList<String>>): List<String> = tags.values.flatten()
    }
}
