/*
 * Holds the settings for a TWA launch; only twaInfo can be reassigned after construction.
 */
package app.tracking

import android.content.Context

internal class TwaLaunchConfig(
    private var twaInfo: TwaInfo,
    private val context: Context,
    private val trackPanelistOnly: Boolean,
    private val isWebViewBased: Boolean,
)
