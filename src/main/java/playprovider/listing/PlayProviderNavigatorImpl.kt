/*
 * Carries out the listing view model's navigation by starting activities. openList launches the
 * program-list screen for a web address, and openPlayProvider the program-details screen for an id
 * and slug. Both read the fragment's context on every call, so they throw if the fragment is
 * detached.
 */
package playprovider.listing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torlatra.app.IntentFactory
import playprovider.listing.contract.PlayProviderNavigator

/**
 * Opens the listing's lists and programs as activities from the listing fragment.
 */
class PlayProviderNavigatorImpl(
    private val fragmentManager: FragmentManager,
    private val fragment: Fragment
) : PlayProviderNavigator {

    override fun openList(webAddress: String) {
        val context = fragment.requireContext()
        context.startActivity(IntentFactory.getProgramListSlugIntent(context, webAddress, true))
    }

    override fun openPlayProvider(id: String, slug: String) {
        val context = fragment.requireContext()
        context.startActivity(IntentFactory.getProgramDetailsIntent(context, id, slug))
    }
}
