/*
 * Maps each ScreenListener callback to one action on the hosting fragment's activity. Most
 * callbacks open a link in a custom tab, taken from App.configValue.profile, identityConfiguration
 * or accountManager. The rest start authentication, resume the account session, reload the privacy
 * manager or launch IntentFactory intents. Callbacks that use requireActivity or requireContext
 * throw IllegalStateException when the fragment is detached, so they must only fire while it is
 * attached.
 */
package profile

import android.net.Uri
import androidx.fragment.app.Fragment
import com.oblera.account.webflows.client.Client
import app.ui.callbacks.ScreenListener
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.account.AccountManager
import com.torlatra.app.main.integration.MainActivity
import identity.IdentityConfiguration
import urlopen.UrlOpener
import android.content.Context

class ProfileNavigator(
    private val fragment: Fragment,
    private val identityConfiguration: IdentityConfiguration,
    private val obleraAccountClient: Client,
    private val accountManager: AccountManager
) : ScreenListener {

    /**
     * requireContext runs during construction, so the navigator must be created only after the
     * fragment is attached.
     */
    private val context: Context = fragment.requireContext()

    override fun onStart() {
        UrlOpener.openCustomTab(
            fragment.requireActivity(),
            App.configValue.profile.helpLink
        )
    }

    override fun onNavigate(origin: String) {
        // The origin string goes unchanged to startAuthentication along with the current activity.
        accountManager.startAuthentication(fragment.requireActivity(), origin)
    }

    override fun onStop() {
        UrlOpener.openCustomTab(
            fragment.requireActivity(),
            App.configValue.profile.personalDataPolicyLink
        )
    }

    override fun onResume() {
        accountManager.resumeSession()
    }

    override fun onPause() {
        UrlOpener.openCustomTab(
            fragment.requireActivity(),
            App.configValue.profile.termsOfUseLink
        )
    }

    override fun onDestroy() {
        UrlOpener.openCustomTab(
            fragment.requireActivity(),
            App.configValue.profile.cookiePolicyLink
        )
    }

    /**
     * The as? cast makes this a silent no-op when the activity is null or not a MainActivity,
     * instead of throwing like the requireActivity callbacks.
     */
    override fun onRefresh() {
        (fragment.activity as? MainActivity)?.reloadPrivacyManager()
    }

    override fun onBack() {
        fragment.requireActivity().startActivity(IntentFactory.getSettingsIntent())
    }

    override fun onClose() {
        fragment.requireActivity().startActivity(IntentFactory.getDebugMenuIntent())
    }

    /**
     * The configured URL goes through Uri.parse and back to a string before opening.
     */
    override fun onRetry() {
        UrlOpener.openUrl(
            fragment.requireContext(),
            Uri.parse(identityConfiguration.getUrl()).toString()
        )
    }

    override fun onShow() {
        UrlOpener.openCustomTab(
            fragment.requireActivity(),
            identityConfiguration.serverUrl()
        )
    }

    override fun onDismiss() {
        // The let block only names the activity; the URL comes from the account manager's app
        // config value.
        fragment.requireActivity().let { activity ->
            UrlOpener.openCustomTab(
                activity,
                accountManager.getAppConfigValue()
            )
        }
    }
}
