/*
 * Callbacks to refresh location, dispose, and report the location-permission grant state.
 */
package permissions

interface PermissionCallback {
    fun refreshLocation()

    fun dispose()

    fun setLocationPermissionGranted(
        isPermissionGranted: Boolean
    )
}
