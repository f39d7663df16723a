/*
 * Signs a user in, starts the phone main activity and answers its location request as granted.
 * That lets the shell ask the privacy service for the user's permissions. The test then polls the
 * activity's keyword provider until cmp_advertising reads "1".
 */
package app.privacy

import android.Manifest
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.signIn
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.main.integration.PhoneMainActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Once location is allowed, the main shell asks the privacy service for the logged-in user's
 * permissions, and the ads' consent keyword follows the user's choice for targeted advertising.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun userPermissionsGrantTheAdConsent() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // A logged-in user whose account-service session the privacy calls are bound to.
        signIn(app)
        // Built after signIn, so the privacy calls find a session.
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java).setup().get()

        // The shell asks for location first; the user allows it.
        val request = shadowOf(main).lastRequestedPermission
        // Exactly one permission is requested: coarse location.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
        // Granted on the shadow application first, so any permission check made while handling the
        // result sees it as allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Robolectric shows no dialog, so the result handler is called directly with the request's
        // own code and permissions.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // Only cmp_advertising is checked; the other arguments are placeholders. The privacy
        // answer arrives asynchronously, hence the polling.
        waitUntil { main.keywordsProvider.buildKeywords("start", "start", listOf(), listOf(), "")["cmp_advertising"] == listOf("1") }
    }
}
