/*
 * Callbacks for screen lifecycle, navigation and dialog events; only onNavigate receives data, an
 * origin string.
 */
package app.ui.callbacks

interface ScreenListener {
    fun onStart()
    fun onNavigate(origin: String)
    fun onStop()
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun onRefresh()
    fun onBack()
    fun onClose()
    fun onRetry()
    fun onShow()
    fun onDismiss()
}
