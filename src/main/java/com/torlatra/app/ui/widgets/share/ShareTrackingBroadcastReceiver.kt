/*
 * Receives the broadcast sent after a share target is chosen. It reports the chosen app's package,
 * together with the titles and page carried as extras, to ShareTrackingListener.
 */
package com.torlatra.app.ui.widgets.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.share.ShareTrackingListener
import com.torlatra.app.App
import javax.inject.Inject

class ShareTrackingBroadcastReceiver : BroadcastReceiver() {

    @Inject lateinit var analytics: ShareTrackingListener

    override fun onReceive(context: Context, intent: Intent) {
        // Injected here, as the app's other receivers are: a receiver may be made before the app's onCreate.
        App.requireApp(App.context).component.inject(this)
        // A missing chosen component or title extra is reported as "unknown".
        val candidate = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        analytics.trackShare(
            candidate?.packageName ?: "unknown",
            intent.getStringExtra(EXTRA_ORIGINAL_TITLE) ?: "unknown",
            intent.getStringExtra(EXTRA_SHARED_TITLE) ?: "unknown",
            intent.getStringExtra(EXTRA_SHARED_PAGE) ?: ""
        )
    }

    /**
     * Keys the sender must use when it puts these values in the intent.
     */
    companion object {
        const val EXTRA_ORIGINAL_TITLE = "EXTRA_ORIGINAL_TITLE"
        const val EXTRA_SHARED_TITLE = "EXTRA_SHARED_TITLE"
        const val EXTRA_SHARED_PAGE = "EXTRA_SHARED_PAGE"
    }
}
