/*
 * Moves a page's fullscreen video view into the activity's root content layout and back, and
 * rotates the screen to landscape while that view shows. onShowCustomView adds the view and hides
 * the WebView, and onHideCustomView removes it and restores portrait. The activity and its content
 * layout are looked up on each access from the WebView's context, which must be an Activity or the
 * cast throws.
 */
package app.ui.activities

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * WebChromeClient to intercept and manage fullscreen video.
 */
open class VideoWebChromeClient(private val webView: WebView) : WebChromeClient() {

    /**
     * Holds the view added on entering fullscreen, so exitFullscreen can remove that same view.
     */
    private var customView: View? = null

    /**
     * A 1x1 bitmap replaces the default video poster.
     */
    override fun getDefaultVideoPoster(): Bitmap {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    private fun exitFullscreen() {
        val activity = activity
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        webView.visibility = View.VISIBLE
        contentView.removeView(customView)
        webView.bringToFront()
    }

    private fun enterFullscreen(view: View) {
        val activity = activity
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        contentView.also {
            customView = view
            it.addView(view)
        }
        webView.visibility = View.GONE
        contentView.bringToFront()
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        super.onShowCustomView(view, callback)
        enterFullscreen(view)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        exitFullscreen()
    }

    private val activity: Activity
        get() = webView.context as Activity

    private val contentView: ViewGroup
        get() {
            val content = activity.findViewById<View>(android.R.id.content)
                ?: throw IllegalArgumentException("android.R.id.content not found")
            return content as ViewGroup
        }
}
