/*
 * Turns link requests from a fragment into activity launches. Most methods ask IntentFactory for a
 * ready intent and start it, while the sport listing builds a universal link and opens it as a
 * view URI. Launches go through either the fragment's context or the host activity passed in. The
 * context is read once at construction, so the fragment must already be attached when this
 * navigator is built.
 */
package app.navigation2

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlatra.app.DeviceUtils
import com.torlatra.app.IntentFactory
import com.torlatra.app.core.api.models.UniversalLinkFormat
import app.extensions.toUri

/**
 * Navigator that opens detail pages from a fragment.
 */
class FragmentLinkNavigator(currentFragment: Fragment, private val activity: FragmentActivity) : LinkNavigator {
    companion object

    private val fragment = currentFragment
    /**
     * requireContext throws if the fragment is not attached, so construction fails instead of
     * keeping a null context.
     */
    private val context = currentFragment.requireContext()

    override fun openChannel(channelSlug: String) {
        // Channel pages are only opened on wide layouts
        if (DeviceUtils.hasWideLayout()) {
            context.startActivity(IntentFactory.getChannelSlugIntent(context, channelSlug))
        }
    }

    override fun openProgram(programSlug: String, programId: String) {
        // IntentFactory receives the id before the slug, the reverse of this method's own
        // parameter order.
        context.startActivity(IntentFactory.getProgramDetailsIntent(context, programId, programSlug))
    }

    override fun openBroadcast(broadcastId: String) {
        activity.startActivity(IntentFactory.getBroadcastDetailsIntent(context, broadcastId))
    }

    override fun openPlayProvider(id: Int) {
        context.startActivity(IntentFactory.getPlayProviderIntent(context, id))
    }

    override fun openSportEvent(welleNiaEventId: String) {
        activity.startActivity(IntentFactory.getSportEventIntent(activity, welleNiaEventId))
    }

    override fun openSportListing(sportSlug: String?, tournamentSlug: String?) {
        // Only non-null slugs become parameters, so with both null the link carries an empty
        // parameter map.
        val parameters = mutableMapOf<String, String>()
        sportSlug?.let { parameters.put("sportSlug", it) }
        tournamentSlug?.let { parameters.put("tournamentSlug", it) }
        // Only the link type and the parameter map are set; the five fields in between are passed
        // as null.
        val sportsUrl = UniversalLinkFormat(
            UniversalLinkFormat.UniversalLinkType.SportListing.value,
            null,
            null,
            null,
            null,
            null,
            parameters
        )
        val intent = Intent(Intent.ACTION_VIEW, sportsUrl.toUri())
        // Assigning flags replaces any existing flags, so NO_ANIMATION is the only one set.
        // Together with the zero enter and exit animation resources below, the new screen opens
        // without a transition.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, 0, 0).toBundle())
    }

    override fun openParticipant(participantSlug: String) {
        activity.startActivity(IntentFactory.getParticipantPageIntent(context, participantSlug, null))
    }
}
