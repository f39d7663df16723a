// Stand-in for the Kantar Sifo audience-measurement SDK, which no registry here serves: only the member this app calls.
package tagging

import android.util.Log

/**
 * Audience measurement (members named as the app calls them). There is no measurement server:
 * each page view's categories are joined into the SDK's category path and written to the log.
 */
object SifoTagging {

    private const val TAG = "SifoTagging"

    /** Measures one page view under the given categories, outermost first. */
    fun sendCategories(categories: Array<String>) {
        Log.d(TAG, "page view: " + categories.joinToString("/"))
    }
}
