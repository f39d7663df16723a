/*
 * Starts each navigation target at once, as an activity or a URL, through the context the
 * navigator was built with; ProgramListModule supplies the fragment's context. The class holds no
 * state besides that context and the isStartPlayback flag.
 */
package app.programlist2

import android.content.Context
import com.torlatra.app.IntentFactory
import contract.ProgramListNavigator
import urlopen.UrlOpener

/**
 * Opens what a program list screen leads to as activities from the screen's context.
 */
class ProgramListNavigatorImpl(private val context: Context) : ProgramListNavigator {

    override var isStartPlayback: Boolean = false

    override fun openUrl(url: String) {
        UrlOpener.openUrl(context, url)
    }

    override fun openProgramLists() {
        context.startActivity(IntentFactory.getProgramListsIntent(context))
    }

    override fun openProgramCard(id: String, slug: String, title: String) {
        context.startActivity(IntentFactory.getProgramDetailsIntent(context, id, slug))
    }
}
