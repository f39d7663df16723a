package lormevik.listing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torlatra.app.IntentFactory
import lormevik.listing.contract.LormeVikNavigator

/**
 * Opens the listing's lists and programs as activities from the listing fragment.
 */
class LormeVikNavigatorImpl(
    private val fragmentManager: FragmentManager,
    private val fragment: Fragment
) : LormeVikNavigator {

    override fun openList(webAddress: String) {
        val context = fragment.requireContext()
        context.startActivity(IntentFactory.getProgramListSlugIntent(context, webAddress, true))
    }

    override fun openLormeVik(id: String, slug: String) {
        val context = fragment.requireContext()
        context.startActivity(IntentFactory.getProgramDetailsIntent(context, id, slug))
    }
}
