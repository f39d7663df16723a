/*
 * Implements schedule navigation on one fragment: the three open calls each build an intent and
 * start it from the fragment's context, and openAd shows a bottom sheet through the given fragment
 * manager. Nothing is kept between calls.
 */
package navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ads4.CogwheelBottomSheetDialogFragment
import app.schedule.domain.ScheduleNavigator
import com.torlatra.app.IntentFactory

/**
 * Where the channel schedule leads: sport events, play providers and programs open their screens;
 * an ad's cogwheel opens the ad options sheet.
 */
class FragmentNavigator(
    private val fragmentManager: FragmentManager,
    private val fragment: Fragment
) : ScheduleNavigator {

    /**
     * A getter, so the context is looked up on every call; requireContext throws
     * IllegalStateException while the fragment is not attached.
     */
    private val context: Context
        get() = fragment.requireContext()

    override fun openSportEvent(broadcastId: String, sportEventListingId: String) {
        context.startActivity(IntentFactory.getSportEventIntent(context, sportEventListingId))
    }

    override fun openPlayProvider(id: Int) {
        context.startActivity(IntentFactory.getPlayProviderIntent(context, id))
    }

    override fun openProgram(programId: String, programSlug: String) {
        context.startActivity(IntentFactory.getProgramDetailsIntent(context, programId, programSlug))
    }

    /**
     * show adds the sheet to fragmentManager under the tag cogwheel; the creative id reaches the
     * sheet only through its arguments.
     */
    override fun openAd(creative: String) {
        // The sheet reads the id back under AD_ID, as in FragmentAdNavigator.
        CogwheelBottomSheetDialogFragment().apply {
            arguments = Bundle().apply { putString("AD_ID", creative) }
        }.show(fragmentManager, "cogwheel")
    }
}
