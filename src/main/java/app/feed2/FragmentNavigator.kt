/*
 * Implements ModuleOptions for a fragment by turning each navigation request into an activity
 * start built by IntentFactory on the fragment's context, or into a login handed to
 * AccountManager. Module options work in two steps: a fragment-result listener is registered on
 * the child fragment manager, then the options dialog is shown on that same manager. The integer
 * action code in the returned bundle is mapped to one of the supplied callbacks by
 * dispatchOptionAction. The context is read once at construction, so the fragment must already be
 * attached then.
 */
package app.feed2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import routing.DeepLinkResolver
import app.extensions.toUri
import app.module.ModuleOptionsDialog
import resources.ResourcesRepository
import com.torlatra.app.DeviceUtils
import com.torlatra.app.IntentFactory
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.main.integration.DrawerActivity
import home.modules.ModuleOptions

class FragmentNavigator constructor(
    private val fragment: Fragment,
    private val resourcesRepository: ResourcesRepository,
    private val accountManager: AccountManager
) : ModuleOptions {

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so this
     * navigator can only be created after attachment.
     */
    private val context: Context = fragment.requireContext()

    override fun showModuleOptions(
        iconUrl: String,
        title: String,
        isLoggedIn: Boolean,
        onLogin: () -> Unit,
        onGoToMyModules: () -> Unit,
        onDisable: () -> Unit,
        onMoveToBottom: () -> Unit,
        onMoveToTop: () -> Unit
    ) {
        fragment.childFragmentManager.run {
            // The listener is registered before the dialog is shown so that no result can be
            // missed. Registering again under the same key replaces the previous listener, so the
            // callbacks from the latest call are the ones used. Binding it to the view lifecycle
            // drops it when the view is destroyed.
            setFragmentResultListener(
                "request_key_module_options",
                fragment.viewLifecycleOwner
            ) { resultKey, bundle ->
                dispatchOptionAction(
                    onLogin, onMoveToTop, onMoveToBottom, onDisable,
                    onGoToMyModules, resultKey, bundle
                )
            }

            // Inside run, this is childFragmentManager, the manager the listener above is on.
            ModuleOptionsDialog.newInstance(iconUrl, title, isLoggedIn)
                .show(this, "dialog_module_options")
        }
    }

    override fun openProgramDetails(programId: Int, slug: String) {
        // Int.MIN_VALUE is treated as no program, and the call then does nothing.
        if (programId != Int.MIN_VALUE) {
            context.startActivity(
                IntentFactory.getProgramDetailsIntent(
                    context, programId.toString(),
                    slug
                )
            )
        }
    }

    /**
     * Starts the starting-tab intent with argument 0; unlike the other builders here, it is not
     * given the context.
     */
    override fun dismissMenu() {
        context.startActivity(
            IntentFactory.getStartingTabIntent(
                0
            )
        )
    }

    override fun openChannelPage(slug: String) {
        context.startActivity(
            IntentFactory.getProgramListSlugIntent(context, slug, false)
        )
    }

    override fun openGenre(id: Int) {
        context.startActivity(
            IntentFactory.getPlayProviderIntent(context, id)
        )
    }

    override fun openSportEvent(welleNiaEventId: String) {
        context.startActivity(
            IntentFactory.getSportEventIntent(context, welleNiaEventId)
        )
    }

    override fun openChannelSchedule(channelSlug: String, scheduleTime: Long) {
        // On layouts that are not wide, this call does nothing.
        if (DeviceUtils.hasWideLayout()) {
            context.startActivity(
                IntentFactory.getChannelScheduleIntent(
                    context, channelSlug,
                    scheduleTime
                )
            )
        }
    }

    override fun openBroadcast(broadcastId: String, programId: Int) {
        // Only broadcastId goes into the intent; programId is not passed on.
        context.startActivity(
            IntentFactory.getBroadcastDetailsIntent(context, broadcastId)
        )
    }

    override fun openLogin(origin: String) {
        // Authentication needs the host activity, not just the context; origin is passed through
        // unchanged.
        accountManager.startAuthentication(fragment.requireActivity(), origin)
    }

    override fun openUniversalLink(ulf: UniversalLinkFormat) {
        val intent = DeepLinkResolver.resolve(ulf.toUri())
        // A DrawerActivity host starts the resolved intent through its own startActivityIntent;
        // any other context uses plain startActivity.
        if (context is DrawerActivity) {
            context.startActivityIntent(intent)
        } else context.startActivity(intent)
    }

    companion object {
        /**
         * The call site passes its callbacks by position, so their order must stay login, top,
         * bottom, disable, my modules. Bundle.getInt returns 0 for a missing key, so a bundle
         * without an action runs onLogin. For example, action 2 runs onArrangeBottom, which is the
         * caller's onMoveToBottom. Codes outside 0 to 4 throw IllegalArgumentException.
         */
        private fun dispatchOptionAction(
            onLogin: () -> Unit,
            onArrangeTop: () -> Unit,
            onArrangeBottom: () -> Unit,
            onDisable: () -> Unit,
            onGoToMyModules: () -> Unit,
            requestKey: String,
            bundle: Bundle,
        ) {
            when (bundle.getInt("extra_key_action")) {
                0 -> onLogin()
                1 -> onArrangeTop()
                2 -> onArrangeBottom()
                3 -> onDisable()
                4 -> onGoToMyModules()
                else -> throw IllegalArgumentException("Action not supported!")
            }
        }
    }
}
