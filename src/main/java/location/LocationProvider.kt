/*
 * Supplies a current Android Location on each call, returned directly.
 */
package location

import android.location.Location

interface LocationProvider {
    fun getLocation(): Location
}
