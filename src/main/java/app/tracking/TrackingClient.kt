package app.tracking

import androidx.activity.ComponentActivity

/**
 * Tracking client for tracking events.
 *
 *
 * The contentProviderIdentifier, the app name and further options are passed to the client with a [Builder].
 */
open class TrackingClient protected constructor() {
    lateinit var dataRequestHandler: DataRequestHandler

    protected var cpId: String? = null
        private set
    protected var appName: String? = null
        private set
    protected var panelistTrackingOnly = false
        private set
    protected var webViewBased = false
        private set
    /**
     * A fresh TwaInfo until the builder's instance replaces it, so client and builder then share
     * that object.
     */
    protected var twaInfo = TwaInfo()
        private set
    val version = "4.2.0"

    constructor(builder: Builder) : this() {
        cpId = builder.cpId
        appName = builder.appName
        panelistTrackingOnly = builder.panelistTrackingOnly
        // This writes the companion's shared flag, so building any client changes logging for all
        // clients.
        logPrintsActivated = builder.logPrintsActivated
        webViewBased = builder.webViewBased
        twaInfo = builder.twaInfo
    }

    companion object {
        /**
         * Shared across all clients; each create call overwrites it with its own web-view setting.
         */
        var isWebViewEnabled = false
        var listener: TrackingListener? = null
        var logPrintsActivated = false
            private set

        /**
         * Returns the shared listener, which stays null until assigned and again after
         * clearListener.
         */
        fun getDefaultListener(): TrackingClient? {
            return listener
        }

        /**
         * Creates a client with the settings of the given client.
         */
        fun create(
            activity: ComponentActivity,
            builder: TrackingClient
        ): TrackingClient {
            // Only the settings are copied; the given client's dataRequestHandler and log flag are
            // not carried over.
            return create(
                activity,
                builder.cpId,
                builder.appName,
                builder.panelistTrackingOnly,
                builder.webViewBased,
                builder.twaInfo
            )
        }

        /**
         * Creates a client with the given settings.
         */
        fun create(
            activity: ComponentActivity,
            cpID: String?,
            applicationName: String?,
            panelistTrackingOnly: Boolean,
            isWebViewBased: Boolean,
            twaInfo: TwaInfo
        ): TrackingClient {
            // Set before the listener builds the client, so that code already sees the new value.
            isWebViewEnabled = isWebViewBased
            val client = TrackingListener.create(
                activity,
                cpID,
                applicationName,
                panelistTrackingOnly,
                isWebViewBased,
                twaInfo
            )

            return client
        }

        /**
         *
         * Clear the previously set listener.
         */
        fun clearListener() {
            listener = null
        }
    }

    /**
     * calculates the count for the the selected category from all items of all  previous requests
     *
     * @param category the tracking category to increase with this tracking request
     * @return the amount of stored track requests for this category
     */
    fun countByCategory(category: String): Int {
        // Throws UninitializedPropertyAccessException if dataRequestHandler was never assigned.
        return dataRequestHandler.countByCategory(category)
    }

    /**
     * calculates the count for the the specified categories and the specified contentId from all previous requests
     *
     * @param categories the tracking categories to increase with this tracking request
     * @param contentID the content id to increase with this tracking request
     * @return the amount of stored/cached track requests for this category and content id
     */
    fun countByCategoriesAndContent(
        categories: Array<String>?, contentID: String?
    ): Int {
        // Null categories or a null content id are passed through unchanged to the handler.
        return dataRequestHandler.countByCategoriesAndContent(categories, contentID)
    }

    /**
     * The builder has no setters for panelistTrackingOnly or webViewBased, so they stay false on
     * built clients.
     */
    class Builder {
        var cpId: String? = null
            private set
        var appName: String? = null
            private set
        var panelistTrackingOnly = false
            private set
        var logPrintsActivated = false
            private set
        var webViewBased = false
            private set

        // TWA based options
        val twaInfo: TwaInfo = TwaInfo()

        /**
         * Building a client from the previous set parameters
         *
         * @return the actual tracking client to use
         */
        fun build(): TrackingClient {
            // Unset values arrive as null or false; nothing checks them here.
            return TrackingClient(this)
        }

        fun setAppName(appName: String?): Builder {
            this.appName = appName
            return this
        }

        fun setCpId(cpId: String?): Builder {
            this.cpId = cpId
            return this
        }

        fun setLogPrintsActivated(logPrintsActivated: Boolean): Builder {
            this.logPrintsActivated = logPrintsActivated
            return this
        }
    }
}
