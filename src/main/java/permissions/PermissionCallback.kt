package permissions

/**
 * Callback for the outcome of a permission request.
 */
interface PermissionCallback {
    fun onFirstResult()

    fun onSecondResult()

    fun onPermissionResult(
        isPermissionGranted: Boolean
    )
}
