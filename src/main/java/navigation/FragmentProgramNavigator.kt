/*
 * Turns a program pick into a details intent built from the id and slug and started from the
 * fragment's context.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import callbacks.ProgramNavigator
import com.torlatra.app.IntentFactory

/**
 * Opens a program's details from the filtered play start list; a program without both an id and
 * a slug is not opened.
 */
class FragmentProgramNavigator(
    private val fragmentManager: FragmentManager,
    private val fragment: Fragment
) : ProgramNavigator {

    override fun onProgramSelected(slug: String?, programId: String?) {
        if (slug == null || programId == null) return
        // requireContext throws IllegalStateException if the fragment is detached when the pick
        // arrives.
        val context = fragment.requireContext()
        context.startActivity(IntentFactory.getProgramDetailsIntent(context, programId, slug))
    }
}
