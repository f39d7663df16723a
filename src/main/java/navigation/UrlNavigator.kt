/*
 * Holds no state; openStreamUrl hands the URL to whichever app takes a view intent for it, and
 * openLink passes the link to UrlOpener.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import urlopen.UrlOpener

/**
 * Opens outside links from the widgets: a live stream in whatever app plays it, a partner link
 * the way the app opens every web link.
 */
object UrlNavigator {

    /**
     * Throws ActivityNotFoundException when no installed app plays the stream.
     */
    @JvmStatic
    fun openStreamUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Without JvmStatic, Java callers reach this through INSTANCE.
     */
    fun openLink(activity: Activity, link: String) {
        UrlOpener.openUrl(activity, link)
    }
}
