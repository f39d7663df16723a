/*
 * Opens links from a context. openUrl sends the url to this app's deep link activity when the
 * package manager lists this app as a handler, and otherwise shows it in a custom tab colored from
 * app resources. openCustomTab always uses the tab. openUri and openInBrowser start a plain view
 * intent. Each call starts its activity at once and keeps no state.
 */
package urlopen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import app.util2.Logger
import app.webview.CustomTabsLauncher
import app.webview.WebViewOpener
import com.torlatra.app.App
import com.torlatra.app.ColorIds

object UrlOpener {

    private val TAG = UrlOpener::class.java.simpleName

    // A negative request code starts the web view screen without waiting for a result
    private const val NO_RESULT = -1

    fun openUri(context: Context, uri: Uri) {
        // When no activity resolves the intent, nothing is started, so an unhandled uri is dropped
        // quietly.
        Intent(Intent.ACTION_VIEW, uri).takeIf {
            it.resolveActivity(context.packageManager) != null
        }?.let { intent ->
            context.startActivity(intent)
        }
    }

    fun openUrl(context: Context, url: String, showControls: Boolean = true) {
        // Only an empty url is rejected here; a blank but non-empty one is parsed and opened.
        if (url.isEmpty()) {
            Log.d(TAG, "Empty url: $url")
            Logger.error("Failed to open url: $url")
            return
        }
        // This app's own deep link screen wins over the custom tab.
        if (tryOpenInApp(context, url)) {
            return
        }

        val intent = CustomTabsIntent.Builder()
            .setToolbarColor(context.resources.getColor(ColorIds.customTabToolbar))
            .setSecondaryToolbarColor(context.resources.getColor(ColorIds.customTabSecondary))
            .build()
        val uri = Uri.parse(url)
        CustomTabsLauncher.launch(context, intent, uri, WebViewOpener(showControls, NO_RESULT), false)
    }

    private fun tryOpenInApp(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        // Flag 0 lists every matching activity. any stops at the first one from this package, so
        // the deep link activity starts at most once. If only a browser matches, the result is
        // false and openUrl falls back to a custom tab.
        return context.packageManager.queryIntentActivities(intent, 0)
            .filter { it.activityInfo != null }
            .any {
                if (it.activityInfo.packageName == context.packageName) {
                    // Starts the configured deep link activity, not the matched one, with the url
                    // as data.
                    val intent = Intent(context, App.configValue.deepLinkActivity)
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                    true
                } else {
                    false
                }
            }
    }

    /** Opens the url in the device's browser app, past this app's own links and custom tabs. */
    fun openInBrowser(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            selector = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
        }
        // Without a browser app the link goes to whatever handles it, as openUri does.
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent) else openUri(context, Uri.parse(url))
    }

    /**
     * Same tab setup as openUrl, but with no empty check and no in-app lookup.
     */
    fun openCustomTab(context: Context, url: String, showControls: Boolean = true) {
        val intent = CustomTabsIntent.Builder()
            .setToolbarColor(context.resources.getColor(ColorIds.customTabToolbar))
            .setSecondaryToolbarColor(context.resources.getColor(ColorIds.customTabSecondary))
            .build()
        val uri = Uri.parse(url)

        CustomTabsLauncher.launch(context, intent, uri, WebViewOpener(showControls, NO_RESULT), false)
    }
}
