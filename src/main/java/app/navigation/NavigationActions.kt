/*
 * Implements ProgramNavigator for a screen hosted in a fragment, turning each navigation request
 * into an activity start, a URL open, a share sheet or a dialog. Detail screens come from
 * IntentFactory intents, and universal links and filter searches go through URIs built from a
 * UniversalLinkFormat. The reminder and login-wall flows register a fragment result listener on
 * the current fragment before they show their dialog, then report back through the caller's
 * callbacks once that dialog posts a result. The context is read when the object is built, so the
 * fragment must already be attached.
 */
package app.navigation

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
import app.contracts.DetailAnalytics
import app.contracts.ProgramNavigator
import app.extensions.toUri
import app.reminders3.ReminderType
import app.share.ShareIntentLauncher
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.StringIds
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.main.integration.DrawerActivity
import com.torlatra.app.video.integration.VideoActivity
import app.permissions.ReminderHelper
import notloggedin.LoginWallFragment
import notloggedin.NotLoggedInDialogType
import urlopen.UrlOpener
import app.reminders4.RemindersDialogFragment
import resources.ResourcesRepository
import routing.DeepLinkResolver

class NavigationActions(
    private val fragmentManager: FragmentManager,
    private val currentFragment: Fragment,
    private val activity: FragmentActivity,
    private val shareUtils: ShareIntentLauncher,
    private val analytics: DetailAnalytics,
    private val resources: ResourcesRepository,
) :
    ProgramNavigator {
    /**
     * requireContext throws if the fragment is not attached; this single context is reused by
     * every method below.
     */
    private val context: Context = currentFragment.requireContext()
    private val reminderHelper = ReminderHelper(currentFragment)

    override fun addReminder(
        id: String,
        startTime: Long,
        channelImgUrl: String,
        previousReminder: Int,
        programId: Int?,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        endTime: Long?,
        title: String,
        channelName: String,
    ) {
        // The reminders dialog is only considered after the permission callback fires, and the
        // callback's result is passed on as the last argument.
        reminderHelper.requestPermissions {
            handleReminderResult(
                id,
                startTime,
                channelImgUrl,
                previousReminder,
                programId,
                endTime,
                title,
                channelName,
                onSuccess,
                it,
            )
        }
    }

    private fun handleReminderResult(
        id: String,
        startTime: Long,
        channelImgUrl: String,
        previousReminder: Int,
        programId: Int?,
        endTime: Long?,
        title: String?,
        channelName: String?,
        onSuccess: () -> Unit,
        result: ReminderHelper.PermissionResult,
    ) {
        when (result) {
            is ReminderHelper.PermissionResult.Denied -> {}
            is ReminderHelper.PermissionResult.Granted -> {
                val reminderFragmentTag = RemindersDialogFragment::class.java.simpleName
                val dashboard = currentFragment.parentFragmentManager

                // Looking up the tag stops a second reminders dialog from stacking on top of an
                // open one. In that case no listener is registered either, so this call's
                // onSuccess is never invoked.
                if (dashboard.findFragmentByTag(reminderFragmentTag) == null) {
                    val dialog = RemindersDialogFragment.newInstance(
                        ReminderType.BroadcastType,
                        id,
                        startTime,
                        channelImgUrl,
                        previousReminder,
                        programId,
                        endTime,
                        title,
                        channelName,
                    )
                    // The listener is registered before the dialog is shown so that the result
                    // cannot arrive unheard. A later registration under the same key replaces this
                    // one, so only the most recent caller's onSuccess can run.
                    currentFragment.setFragmentResultListener("REMINDERS_PANE_REQUEST_CODE") { requestKey, _ ->
                        onRemindersPaneResult(requestKey, onSuccess)
                    }
                    // The dialog is shown on the same parent fragment manager that was searched by
                    // tag above, so the duplicate check can find it next time.
                    dialog.show(currentFragment.parentFragmentManager, reminderFragmentTag)
                }
            }
        }
    }

    private fun onRemindersPaneResult(requestKey: String, onSuccess: () -> Unit) {
        // onSuccess runs for any result posted under this key; the bundle's contents are ignored.
        if (requestKey == "REMINDERS_PANE_REQUEST_CODE") {
            onSuccess()
        }
    }

    override fun openUrl(url: String) {
        UrlOpener.openUrl(context, url)
    }

    override fun openReview(url: String) {
        UrlOpener.openUrl(context, url)
    }

    override fun openUniversalLink(ulf: UniversalLinkFormat) {
        val uri = ulf.toUri()
        val intent = DeepLinkResolver.resolve(uri)
        // A DrawerActivity starts the resolved intent through its own startActivityIntent; any
        // other context starts it directly.
        if (context is DrawerActivity) {
            (context as DrawerActivity).startActivityIntent(intent)
        } else {
            context.startActivity(intent)
        }
    }

    override fun openProgram(programId: String, programSlug: String) {
        val programIntent = IntentFactory.getProgramDetailsIntent(context, programId, programSlug)
        activity.startActivity(programIntent)
    }

    override fun openBroadcast(broadcastId: String) {
        val broadcastIntent = IntentFactory.getBroadcastDetailsIntent(context, broadcastId)
        activity.startActivity(broadcastIntent)
    }

    override fun openParticipant(participantSlug: String) {
        // No back intent is passed for the participant page.
        val participantPageIntent =
            IntentFactory.getParticipantPageIntent(context, participantSlug, null)
        activity.startActivity(participantPageIntent)
    }

    /**
     * Opens the PlayStart universal link filtered by genre. For example, names "Drama" gives extra
     * params genreNames=Drama and programType set to an empty value.
     */
    override fun searchNames(names: String) {
        val extraParams = mutableMapOf<String, String>()
        extraParams["genreNames"] = names

        extraParams["programType"] = ""
        val ulf = UniversalLinkFormat(
            UniversalLinkFormat.UniversalLinkType.PlayStart.value,
            null,
            null,
            null,
            null,
            null,
            extraParams,
        )

        // FLAG_ACTIVITY_NO_ANIMATION, together with the zero enter and exit animation ids below,
        // opens the target without a transition.
        val finalIntent = Intent(Intent.ACTION_VIEW, ulf.toUri()).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        val optionsBundle = ActivityOptionsCompat.makeCustomAnimation(
            context,
            0,
            0,
        )
        context.startActivity(finalIntent, optionsBundle.toBundle())
    }

    /**
     * For example, programType "Series" gives extra params programType=Series and an empty
     * genreNames.
     */
    override fun openProgramType(programType: String) {
        val extraParams = mutableMapOf<String, String>()
        extraParams["programType"] = programType

        // Mirror of searchNames: genreNames is always present and empty here, so only the
        // program type filter is set.
        extraParams["genreNames"] = ""
        val ulf = UniversalLinkFormat(
            UniversalLinkFormat.UniversalLinkType.PlayStart.value,
            null,
            null,
            null,
            null,
            null,
            extraParams,
        )

        val finalIntent = Intent(Intent.ACTION_VIEW, ulf.toUri()).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        val optionsBundle = ActivityOptionsCompat.makeCustomAnimation(
            context,
            0,
            0,
        )
        context.startActivity(finalIntent, optionsBundle.toBundle())
    }

    override fun openVideo(videoId: Int) {
        VideoActivity.startVideo(context, videoId)
    }

    override fun openHome() {
        // The home page is the website URL from the app's API configuration, opened like any other
        // URL.
        UrlOpener.openUrl(context, App.configValue.api.websiteUrl)
    }

    override fun shareContent(
        originalTitle: String,
        sharedTitle: String,
        sharedMessage: String,
        sharedUrl: String,
    ) {
        // The message and URL are joined with one space, so "Look" and "X" become "Look X".
        val shareUrl = sharedMessage + " " + sharedUrl
        val subject = context.getString(StringIds.shareChooserTitle)

        shareUtils.sharePage(
            originalTitle,
            sharedTitle,
            shareUrl,
            subject,
            activity,
        )
    }

    override fun openAdInfo(creativeId: String) {
        // The cast throws if the context is not an AppCompatActivity. This dialog uses the
        // activity's fragment manager, which shadows the constructor field, rather than the
        // injected one.
        val ctx = context as AppCompatActivity
        val fragmentManager = ctx.supportFragmentManager
        val adInfoFragment = CogwheelBottomSheetDialogFragment()
        val bundle = Bundle().apply {
            // The creative id reaches the dialog only through the "AD_ID" argument.
            putString("AD_ID", creativeId)
        }
        adInfoFragment.arguments = bundle
        adInfoFragment.show(fragmentManager, "cogwheel")
    }

    /**
     * showLoginWall, requireLogin and requireLoginFor differ only in the dialog type string they
     * pass to the private showLoginWall.
     */
    override fun showLoginWall(onDismissedWithoutLogin: () -> Unit) {
        showLoginWall(NotLoggedInDialogType.getAccountDialogType(), onDismissedWithoutLogin)
    }

    override fun requireLogin(onDismissedWithoutLogin: () -> Unit) {
        showLoginWall(NotLoggedInDialogType.getLoginDialogType(), onDismissedWithoutLogin)
    }

    override fun requireLoginFor(isRecommendation: Boolean, onDismissedWithoutLogin: () -> Unit) {
        // true selects the save-recommendation dialog type, and false selects the plain save type.
        val loginDialogType = if (isRecommendation) {
            NotLoggedInDialogType.saveRecommendationName
        } else {
            NotLoggedInDialogType.saveName
        }

        showLoginWall(loginDialogType, onDismissedWithoutLogin)
    }

    private fun showLoginWall(loginDialogType: String, onDismissedWithoutLogin: () -> Unit) {
        val loginWallFragment = LoginWallFragment.newInstance(loginDialogType)
        // As in the reminders flow, the listener is set before show. Each new login wall replaces
        // the previous callback for "login_wall_result".
        currentFragment.setFragmentResultListener("login_wall_result") { _, bundle ->
            onLoginWallResult(
                bundle,
                onDismissedWithoutLogin,
            )
        }
        // The dialog type string doubles as the fragment tag, and the dialog is shown on the
        // injected fragment manager.
        loginWallFragment.show(fragmentManager, loginDialogType)
    }

    private fun onLoginWallResult(bundle: Bundle, onDismissedWithoutLogin: () -> Unit) {
        val wasLoginInitiated =
            bundle.getBoolean("login_initiated", false)
        if (wasLoginInitiated.not()) {
            onDismissedWithoutLogin()
        }
    }
}
