/*
 * Implements the DetailsEvents callbacks by starting activities built by IntentFactory for back,
 * program and slug navigation, and by showing a bottom sheet dialog for a selected ad id. The
 * context is read once from currentFragment when the object is built, so every callback uses that
 * same context.
 */
package ads.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.details.view.DetailsEvents
import com.torlatra.app.IntentFactory
import app.ads4.CogwheelBottomSheetDialogFragment

class FragmentAdNavigator(private val fragmentManager: FragmentManager, private val currentFragment: Fragment): DetailsEvents {

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so this
     * navigator must be created after attachment.
     */
    private val context: Context = currentFragment.requireContext()

    override fun onBack() {
        context.startActivity(IntentFactory.getProgramListsIntent(context))
    }

    override fun onSelect(id: String) {
        (context as AppCompatActivity).let {
            val dialog = CogwheelBottomSheetDialogFragment()

            val bundle = Bundle()
            // The selected id reaches the dialog as a fragment argument under the AD_ID key.
            bundle.putString("AD_ID", id)
            dialog.arguments = bundle

            dialog.show(it.supportFragmentManager, "cogwheel")
        }
    }

    override fun openProgram(programId: String, slug: String) {
        context.startActivity(IntentFactory.getProgramDetailsIntent(context, programId, slug))
    }

    override fun openSlug(slug: String) {
        context.startActivity(IntentFactory.getProgramListSlugIntent(context, slug, true))
    }
}
