/*
 * Describes a link target as a type string, an optional id, slug or url, and a map of named filter
 * values.
 */
package com.torlatra.app.play.start.data.model

import androidx.annotation.Keep

@Keep
data class UniversalLinkFormat(
    val type: String,
    val id : String?,
    val slug : String?,
    val url : String?,
    val filters: Map<String, String>
) {
    /**
     * String constants for values of type; being const, they are inlined into any code that uses
     * them.
     */
    companion object{
        const val TYPE_PROGRAM = "program"
        const val TYPE_CHANNEL = "channel"
        const val TYPE_PLAY_PROVIDER = "lormeVik"
        const val TYPE_BROADCAST = "broadcast"
        const val TYPE_PARTICIPANT = "participant"
        const val TYPE_BLOG_POST = "blogPost"
        const val TYPE_SPORT_LISTING = "welleNia"
        const val TYPE_SPORT_EVENT = "sportEvent"
        const val TYPE_PROGRAM_FILTERS = "programFilters"
        const val TYPE_VIDEO = "video"
        const val TYPE_PAGE = "page"
        const val TYPE_EXTERNAL = "external"
        const val TYPE_PROGRAM_LIST = "programList"
    }
}
