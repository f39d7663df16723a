/*
 * Answers a program click by starting the program-details activity for that program.
 */
package playprovider.impl

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.details.model.ProgramClickListener
import com.torlatra.app.IntentFactory

class PlayProviderNavigatorImpl(
    private val fragmentManager: FragmentManager,
    private val currentFragment: Fragment
) : ProgramClickListener {

    /**
     * requireContext throws if the fragment is not attached when this navigator is built.
     */
    private val context: Context = currentFragment.requireContext()

    /**
     * Reads the context from the fragment at click time rather than the stored field, so a
     * fragment that is no longer attached fails here instead of using a stale context.
     */
    override fun onProgramClick(slug: String, programId: String) {
        val currentFragment = this.currentFragment
        val context = currentFragment.requireContext()
        // IntentFactory takes programId before slug, which is the reverse of the order
        // onProgramClick receives them. Swapping these arguments would send the slug as the id.
        context.startActivity(IntentFactory.getProgramDetailsIntent(context, programId, slug))
    }
}
