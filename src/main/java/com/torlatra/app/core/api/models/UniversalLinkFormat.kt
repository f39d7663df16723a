/*
 * Describes a link as a type string plus optional identifiers, provider details, a URL and a
 * string-to-string filter map. A nested enum lists the recognized type values, and its helper
 * normalizes the casing of a type string against them.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class UniversalLinkFormat(
    val type: String,
    val id: String?,            // * Identifier
    val slug: String?,
    val providerName: String?,  // * Provider name, if applicable
    val providerId: String?,    // * Provider ID, if applicable
    val url: String?,
    val filters: Map<String, String>?
) {
    enum class UniversalLinkType(val value: String) {
        Broadcast("broadcast"),
        Channel("channel"),
        Program("program"),
        PlayProvider("lormeVik"),
        Participant("participant"),
        ProgramList("programList"),
        ProgramFilters("programFilters"),
        Page("page"),
        External("external"),
        BlogPost("blogPost"),
        SportEvent("sportEvent"),
        SportListing("welleNia"),
        PlayStart("playStart"),
        Video("video");

        companion object {
            // Returns the canonical casing of a known type, or the input unchanged
            fun resolveType(type: String): String {
                // Matches without regard to case and returns the first matching entry's declared
                // spelling, so "BLOGPOST" becomes "blogPost". An unmatched string such as "foo"
                // comes back exactly as given, so the result alone does not show whether the type
                // was known.
                return entries.firstOrNull {
                    it.value.lowercase() == type.lowercase()
                }?.value ?: type
            }
        }
    }

    companion object {
        const val FILTER_SPORT_SLUG = "sportSlug"
        const val FILTER_OCCASION_SLUG = "occasionSlug"
        const val FILTER_TOURNAMENT_SLUG = "tournamentSlug"
    }
}
