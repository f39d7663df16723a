package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import callbacks.ProgramNavigator
import com.torlatra.app.IntentFactory

/** Opens a program picked in a fragment's list as its program details screen. */
class FragmentProgramNavigator(
    private val fragmentManager: FragmentManager,
    private val fragment: Fragment
) : ProgramNavigator {

    override fun onProgramSelected(slug: String?, programId: String?) {
        val context = fragment.context ?: return
        if (programId == null) return
        context.startActivity(IntentFactory.getProgramDetailsIntent(context, programId, slug ?: ""))
    }
}
