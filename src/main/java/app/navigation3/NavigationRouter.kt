/*
 * Carries out navigation requests from a fragment by turning them into activity starts, dialog
 * fragments and share intents on the given activity and fragment managers. Most screens are
 * reached through IntentFactory intents or UniversalLinkFormat URIs, while URLs go through
 * UrlOpener or a plain ACTION_VIEW intent. Login walls and the reminders dialog report back
 * through the Fragment Result API. A listener is registered on currentFragment under a fixed key
 * just before the dialog is shown, and that listener invokes the caller's callback. Reminders
 * first pass through ReminderHelper's permission request.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener

import app.ads4.CogwheelBottomSheetDialogFragment
import app.extensions.toUri
import app.reminders3.ReminderType
import app.share.ShareIntentLauncher

import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.StringIds
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.main.integration.DrawerActivity

import routing.DeepLinkResolver

import store.Analytics
import navigation.Navigator

import app.permissions.ReminderHelper

import notloggedin.LoginWallFragment
import notloggedin.NotLoggedInDialogType

import app.reminders4.RemindersDialogFragment

import resources.ResourcesRepository

import app.filters2.TournamentsFilterSheet

import urlopen.UrlOpener

class NavigationRouter(
    private val fragmentManager: FragmentManager,
    private val currentFragment: Fragment,
    private val activity: FragmentActivity,
    private val shareUtils: ShareIntentLauncher,
    private val analytics: Analytics,
    private val resources: ResourcesRepository,
) : Navigator {
    /**
     * Resolved once at construction, and requireContext throws if currentFragment is not attached,
     * so the router must be created while the fragment is attached; every later start and string
     * lookup uses this context.
     */
    private val context: Context = currentFragment.requireContext()
    /**
     * Bound to currentFragment at construction so addReminder can run the permission request from
     * that fragment.
     */
    private val reminderHelper = ReminderHelper(currentFragment)

    override fun openHome() {
        // Opens the website URL from the app configuration instead of starting an in-app screen.
        UrlOpener.openUrl(context, App.configValue.api.websiteUrl)
    }

    override fun openAdInfo(creativeId: String) {
        // The ad info sheet goes on the context's own support fragment manager rather than the
        // injected fragmentManager, with the creative id passed under the AD_ID argument key.
        val activity = context as AppCompatActivity
        val dialog = CogwheelBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putString("AD_ID", creativeId)
            }
        }
        dialog.show(activity.supportFragmentManager, "cogwheel")
    }

    override fun openProgram(programId: String, programSlug: String) {
        activity.startActivity(IntentFactory.getProgramDetailsIntent(context, programId, programSlug))
    }

    override fun openFeed() {
        activity.startActivity(IntentFactory.getFeedIntent())
    }

    override fun openBroadcast(broadcastId: String) {
        activity.startActivity(IntentFactory.getBroadcastDetailsIntent(context, broadcastId))
    }

    override fun openParticipant(id: String) {
        activity.startActivity(IntentFactory.getSportEventIntent(context, id))
    }

    override fun openUrl(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun shareContent(originalTitle: String, sharedTitle: String, sharedMessage: String, sharedUrl: String) {
        // Message and URL are joined with one space, so the message "Watch tonight" and URL u give
        // "Watch tonight u"; the chooser title comes from string resources.
        val message = "$sharedMessage $sharedUrl"
        val listener = context.getString(StringIds.shareChooserTitle)
        shareUtils.sharePage(originalTitle, sharedTitle, message, listener, activity)
    }

    override fun openExternalUrl(url: String) {
        UrlOpener.openUrl(context, url)
    }

    override fun openUniversalLink(ulf: UniversalLinkFormat) {
        // Resolves the link to an in-app intent; a DrawerActivity context starts it through its
        // own startActivityIntent, and any other context uses a plain startActivity.
        val intent = DeepLinkResolver.resolve(ulf.toUri())

        if (context is DrawerActivity) {
            context.startActivityIntent(intent)
        } else {
            context.startActivity(intent)
        }
    }

    override fun viewUniversalLink(ulf: UniversalLinkFormat) {
        // Unlike openUniversalLink, hands the URI to the system as an ACTION_VIEW intent without
        // resolving it in-app.
        context.startActivity(Intent(Intent.ACTION_VIEW, ulf.toUri()))
    }

    override fun openUniversalLinkInBrowser(ulf: UniversalLinkFormat) {
        UrlOpener.openInBrowser(context, ulf.toUri().toString())
    }

    override fun openSportListing(sportSlug: String?, tournamentSlug: String?, occasionSlug: String?) {
        // Only non-null slugs become parameters; for example, sportSlug "football" with the other
        // two null gives a map holding only sportSlug.
        val paramMap = mutableMapOf<String, String>()
        sportSlug?.let { paramMap["sportSlug"] = it }
        tournamentSlug?.let { paramMap["tournamentSlug"] = it }
        occasionSlug?.let { paramMap["occasionSlug"] = it }
        val deepLink = UniversalLinkFormat(
            UniversalLinkFormat.UniversalLinkType.SportListing.value,
            null,
            null,
            null,
            null,
            null,
            paramMap,
        )
        // The no-animation flag, together with the zero enter and exit animations below, makes the
        // listing appear without a transition.
        val intent = Intent(Intent.ACTION_VIEW, deepLink.toUri()).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        val options = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0)
        context.startActivity(intent, options.toBundle())
    }

    override fun requireLogin(onDismissedWithoutLogin: () -> Unit) {
        showLoginWall(NotLoggedInDialogType.getLoginDialogType(), onDismissedWithoutLogin)
    }

    override fun requireLoginFor(isRecommendation: Boolean, onDismissedWithoutLogin: () -> Unit) {
        // The chosen type string selects the login wall variant and also serves as the dialog's
        // fragment tag.
        val type = if (isRecommendation) NotLoggedInDialogType.saveRecommendationName
        else NotLoggedInDialogType.saveName
        showLoginWall(type, onDismissedWithoutLogin)
    }

    private fun showLoginWall(loginWallType: String, onDismissedWithoutLogin: () -> Unit) {
        val dialog = LoginWallFragment.newInstance(loginWallType)
        // Registered on currentFragment before the dialog is shown; a newer registration under the
        // same key replaces this one, so only the latest callback is kept.
        currentFragment.setFragmentResultListener("login_wall_result") { _, bundle ->
            onLoginWallResult(bundle, onDismissedWithoutLogin)
        }
        dialog.show(fragmentManager, loginWallType)
    }

    /** Calls back only when the login wall was closed without starting a login. */
    private fun onLoginWallResult(bundle: Bundle, onDismissedWithoutLogin: () -> Unit) {
        // A bundle without the login_initiated key counts as closed without login, so the callback
        // fires.
        val loginInitiated = bundle.getBoolean("login_initiated", false)
        if (!loginInitiated) {
            onDismissedWithoutLogin()
        }
    }

    override fun addReminder(
        type: ReminderType,
        id: String,
        startTime: Long?,
        previousReminder: Int,
        channelImgUrl: String?,
        programId: Int?,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        endTime: Long?,
        title: String?,
        channelName: String?
    ) {
        // Nothing is shown until permissions are granted; on denial neither onSuccess nor onError
        // is called.
        reminderHelper.requestPermissions { result ->
            when (result) {
                is ReminderHelper.PermissionResult.Granted -> {
                    // The dialog is later shown under this same tag, so this lookup keeps a second
                    // reminders dialog from opening while one is already in the parent fragment
                    // manager.
                    val tag = TournamentsFilterSheet::class.java.simpleName
                    if (currentFragment.parentFragmentManager.findFragmentByTag(tag) == null) {
                        // Without startTime no dialog is built and nothing is shown; otherwise
                        // channelImgUrl picks the newInstance overload, and programId is passed
                        // only when a channel image is present.
                        val newInstance = startTime?.let {
                            if (channelImgUrl != null) {
                                RemindersDialogFragment.newInstance(
                                    type, id, startTime, channelImgUrl, previousReminder, programId, endTime, title, channelName
                                )
                            } else {
                                RemindersDialogFragment.newInstance(
                                    type, id, startTime, previousReminder, endTime, title, channelName
                                )
                            }
                        }

                        // onSuccess runs whenever a result arrives under this key, whatever the
                        // bundle holds.
                        currentFragment.setFragmentResultListener(REMINDERS_PANE_REQUEST_CODE) { requestKey, bundle ->
                            onRemindersPaneResult(requestKey, bundle, onSuccess)
                        }
                        newInstance?.show(currentFragment.parentFragmentManager, tag)
                    }
                }

                is ReminderHelper.PermissionResult.Denied -> {}
            }
        }
    }

    private fun onRemindersPaneResult(requestKey: String, bundle: Bundle, onSuccess:() -> Unit) {
        if (requestKey == REMINDERS_PANE_REQUEST_CODE) {
            onSuccess.invoke()
        }
    }

    companion object {
        private const val REMINDERS_PANE_REQUEST_CODE = "REMINDERS_PANE_REQUEST_CODE"
    }
}
