package app.share

/**
 * Receives the app id a share went to, plus the share's titles and page.
 */
interface ShareTrackingListener {
    fun trackShare(applicationId: String, originalTitle: String, sharedTitle: String, sharedPage: String)
}
