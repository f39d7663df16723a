/*
 * Carries out the detail screen's navigation requests as the BroadcastDetailsPresenter
 * implementation, turning each request into an activity start, a dialog fragment or a URL open.
 * Activity targets come from IntentFactory, from DeepLinkResolver or from a universal link built
 * here. Dialogs are shown on fragment managers and report back through fragment result listeners
 * registered on currentFragment, which invoke the caller's lambdas. The context is read from
 * currentFragment once, at construction, so the navigator must be built while that fragment is
 * attached.
 */
package app.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import app.ads4.CogwheelBottomSheetDialogFragment
import app.extensions.toUri
import app.share.ShareIntentLauncher
import urlopen.UrlOpener
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.StringIds
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.main.integration.DrawerActivity
import com.torlatra.app.video.integration.VideoActivity
import app.permissions.ReminderHelper
import notloggedin.LoginWallFragment
import notloggedin.NotLoggedInDialogType
import routing.DeepLinkResolver
import broadcastdetails.BroadcastDetailsPresenter
import resources.ResourcesRepository
import app.reminders4.RemindersDialogFragment
import app.reminders3.ReminderType.BroadcastType
import broadcastdetails.BroadcastDetailsInteractor

class ContentNavigatorImpl(
    private val fragmentManager: FragmentManager,
    private val currentFragment: Fragment,
    private val activity: FragmentActivity,
    private val shareUtils: ShareIntentLauncher,
    private val analytics: BroadcastDetailsInteractor,
    private val resources: ResourcesRepository
) : BroadcastDetailsPresenter {

    /**
     * Captured once, so every later call uses this context even if the fragment detaches.
     */
    private val context: Context = currentFragment.requireContext()
    private val reminderHelper = ReminderHelper(currentFragment)

    override fun showCogwheel(creativeId: String) {
        val bottomSheetDialogFragment = CogwheelBottomSheetDialogFragment()
        // The cast throws ClassCastException unless the fragment's context is an
        // AppCompatActivity, so that is a precondition of this method.
        val coolInContext = context as AppCompatActivity
        val bundle = Bundle()
        // The creative id reaches the bottom sheet under the "AD_ID" argument key, and the sheet
        // is shown with the tag "cogwheel".
        bundle.putString(
            "AD_ID",
            creativeId
        )
        bottomSheetDialogFragment.arguments = bundle
        bottomSheetDialogFragment.show(coolInContext.supportFragmentManager, "cogwheel")
    }

    override fun openProgramDetails(programId: String, programSlug: String) {
        val intent = IntentFactory.getProgramDetailsIntent(context, programId, programSlug)
        activity.startActivity(intent)
    }

    override fun setReminder(id: String, startTime: Long, channelImgUrl: String, previousReminder: Int, programId: Int?, onSuccess: () -> Unit, onError: () -> Unit, endTime: Long?, title: String?, channelName: String?) {
        // Only a granted permission opens the dialog; a denied one needs no UI, and onError is never invoked
        // here.
        reminderHelper.requestPermissions { result ->
            when (result) {
                is ReminderHelper.PermissionResult.Granted -> {

                    val tag = RemindersDialogFragment::class.java.simpleName
                    // Skipping when a dialog with this tag is already in the parent manager stops
                    // repeated taps from stacking reminder dialogs and re-registering the
                    // listener.
                    if (currentFragment.parentFragmentManager.findFragmentByTag(tag) == null) {
                        val dialog = RemindersDialogFragment.newInstance(BroadcastType,
                            id, startTime, channelImgUrl, previousReminder, programId,
                            endTime, title, channelName
                        )

                        // Registered before show so that no result is missed, and a new
                        // registration for the same key replaces the previous listener. onSuccess
                        // runs only when a result arrives under REMINDERS_PANE_REQUEST_CODE, and
                        // the contents of the bundle are ignored.
                        currentFragment.setFragmentResultListener(
                            REMINDERS_PANE_REQUEST_CODE
                        ) { requestKey: String, bundle: Bundle ->
                            if (requestKey == REMINDERS_PANE_REQUEST_CODE) onSuccess.invoke()
                        }
                        dialog.show(
                            currentFragment.parentFragmentManager,
                            tag
                        )
                    }
                }
                is ReminderHelper.PermissionResult.Denied -> Unit
            }
        }
    }
    override fun showReminderLogin(onDismissedWithoutLogin: () -> Unit) {
        showLoginWall(NotLoggedInDialogType.reminderName, onDismissedWithoutLogin)
    }
    override fun showWatchlistLogin(onDismissedWithoutLogin: () -> Unit) {
        showLoginWall(NotLoggedInDialogType.saveName, onDismissedWithoutLogin)
    }
    override fun showLoginForRating(onDismissedWithoutLogin: () -> Unit) {
        showLoginWall(NotLoggedInDialogType.rateName, onDismissedWithoutLogin)
    }
    override fun showRecommendationLogin(isRecommendation: Boolean, onDismissedWithoutLogin: () -> Unit) {
        // For example, isRecommendation false gives saveName, the same login wall as
        // showWatchlistLogin, while true gives saveRecommendationName.
        val type = if (isRecommendation) NotLoggedInDialogType.saveRecommendationName else NotLoggedInDialogType.saveName
        showLoginWall(type, onDismissedWithoutLogin)
    }

    private fun showLoginWall(dialogType: String, onDismissedWithoutLogin: () -> Unit) {
        val dialog = LoginWallFragment.newInstance(dialogType)
        // This listener sits on currentFragment's parent fragment manager, while the dialog is
        // shown on the constructor's fragmentManager, so the result arrives only if the dialog
        // posts it to the parent manager.
        currentFragment.setFragmentResultListener(
            "login_wall_result"
        ) { result: String, bundle: Bundle ->
            val loginInitiated = bundle.getBoolean("login_initiated", false)
            if (!loginInitiated) {
                onDismissedWithoutLogin.invoke()
            }
        }
        // Unlike setReminder, there is no check for an existing tag, so each call shows a new
        // dialog and re-registers the listener, replacing the earlier one.
        dialog.show(fragmentManager, dialogType)
    }


    override fun openBroadcastDetails(broadcastId: String) {
        val intent = IntentFactory.getBroadcastDetailsIntent(context, broadcastId)
        activity.startActivity(intent)
    }

    override fun openVideo(videoId: Int) {
        VideoActivity.startVideo(context, videoId)
    }

    override fun goBack() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun openChannel(channelId: Int) {
        context.startActivity(IntentFactory.getPlayProviderIntent(context, channelId))
    }

    override fun openUrl(url: String) {
        UrlOpener.openUrl(context, url)
    }

    override fun openProfileUrl() {
        // The profile URL is read from the account repository's app config on every call rather
        // than passed in.
        UrlOpener.openUrl(context, App.requireApp(context).accountRepository.getAppConfigValue())
    }

    override fun shareBroadcast(
        originalTitle: String,
        sharedTitle: String,
        sharedMessage: String,
        sharedUrl: String
    ) {
        // The message and URL are joined with one space, so "Hi" and "u" become "Hi u", and the
        // chooser title is the LABEL_SHARE string.
        shareUtils.sharePage(
            originalTitle,
            sharedTitle,
            "$sharedMessage $sharedUrl",
            context.getString(StringIds.LABEL_SHARE),
            activity,
        )
    }

    override fun openReview(url: String) {
        UrlOpener.openUrl(context, url)
    }

    override fun openUniversalLink(ulf: UniversalLinkFormat) {
        val intent = DeepLinkResolver.resolve(ulf.toUri())
        // A DrawerActivity host routes the resolved intent through its own startActivityIntent,
        // and any other context starts it directly.
        if (context is DrawerActivity) {
            context.startActivityIntent(intent)
        } else {
            context.startActivity(intent)
        }
    }

    override fun openParticipant(participantSlug: String) {
        val intent = IntentFactory.getParticipantPageIntent(context, participantSlug, null)
        activity.startActivity(intent)
    }

    override fun openGenrePlayStart(names: String?) {
        // For example, names "Drama" builds {genreNames=Drama, programType=""}, while names null
        // leaves only programType, set to an empty string.
        val map = mutableMapOf<String, String>()
        if (names != null) {
            map["genreNames"] = names
        }
        map["programType"] = ""
        val universalLink = UniversalLinkFormat(
            UniversalLinkFormat.UniversalLinkType.PlayStart.value,
            null, null, null, null, null,
            map
        )

        // The no-animation flag and a custom animation with zero resources together suppress the
        // transition, through both the intent and the start options.
        val intent = Intent(Intent.ACTION_VIEW, universalLink.toUri())
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val options = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0)
        context.startActivity(intent, options.toBundle())

    }

    override fun openSubGenre(programType: String?) {
        val map = mutableMapOf<String, String>()
        if (programType != null) {
            map["programType"] = programType
        }
        // Mirrors openGenrePlayStart with the keys swapped: the given programType is kept and
        // genreNames is always an empty string.
        map["genreNames"] = ""
        val universalLink = UniversalLinkFormat(
            UniversalLinkFormat.UniversalLinkType.PlayStart.value,
            null, null, null, null, null,
            map
        )
        val intent = Intent(Intent.ACTION_VIEW, universalLink.toUri())
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val options = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0)
        context.startActivity(intent, options.toBundle())
    }

    companion object {
        private const val REMINDERS_PANE_REQUEST_CODE = "REMINDERS_PANE_REQUEST_CODE"
    }
}
