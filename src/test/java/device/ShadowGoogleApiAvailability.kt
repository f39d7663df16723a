/*
 * A Robolectric shadow of GoogleApiAvailability whose availability check always returns SUCCESS,
 * so that code gated on Play Services proceeds in tests that list it in their config.
 */
package device

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Stand-in for the device's Play Services under Robolectric, which has none: they are installed and current. */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
