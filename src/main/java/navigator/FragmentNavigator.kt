/*
 * Implements the screen events on one fragment: each open call builds an intent from the given
 * program id or slug and starts it from the fragment's context, and nothing is kept between calls.
 */
package navigator

import androidx.fragment.app.Fragment
import app.details.ui.DetailsScreenEvents
import com.torlatra.app.IntentFactory

/**
 * Opens programs and program lists of the play start screen from its fragment.
 */
class FragmentNavigator(private val fragment: Fragment) : DetailsScreenEvents {

    /**
     * The screen holds no back step of its own, so back always goes to the activity.
     */
    override fun isLoading(): Boolean = false

    override fun openProgram(programId: String, slug: String) {
        // requireContext throws IllegalStateException if the fragment is detached.
        val context = fragment.requireContext()
        context.startActivity(IntentFactory.getProgramDetailsIntent(context, programId, slug))
    }

    override fun openSlug(slug: String) {
        val context = fragment.requireContext()
        context.startActivity(IntentFactory.getProgramListSlugIntent(context, slug, true))
    }
}
