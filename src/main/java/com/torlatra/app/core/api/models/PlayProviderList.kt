/*
 * Wraps results, which are FullPlayProvider entries, kept from shrinking.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class PlayProviderList(
    val results: List<FullPlayProvider>
)
