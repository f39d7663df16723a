/*
 * Opens the all-modules screen, choosing the tablet or phone activity by whether the device has a
 * wide layout, and hands origin-based opens to the account manager's authentication flow.
 */
package navigation

import modules.AllModulesNavigation
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.torlatra.app.DeviceUtils
import com.torlatra.app.account.AccountManager
import com.torlatra.app.settings.modules.all.integration.AllModulesPhoneActivity
import com.torlatra.app.settings.modules.all.integration.AllModulesTabletActivity

class AllModulesNavigator(
    private val context: Context,
    private val activity: Activity,
    private val accountManager: AccountManager
) : AllModulesNavigation {

    override fun openAllModules() {
        val activityClass = when {
           DeviceUtils.hasWideLayout() -> AllModulesTabletActivity::class.java
            else -> AllModulesPhoneActivity::class.java
        }
        val intent = Intent(context, activityClass)
        // The activity is started from context, not activity; the activity field is used only for
        // authentication.
        context.startActivity(intent)
    }

    override fun openWithOrigin(origin: String) {
        accountManager.startAuthentication(activity, origin)
    }
}
