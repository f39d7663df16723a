/*
 * Builds the targeting keyword map for an ad request: a build step assembles the device, section
 * and inventory keywords, and separate calls set consent and add content or channel keywords.
 */
package ads.placement

interface AdKeywordsBuilder {
    fun setConsent(value: Boolean?)

    fun addContentKeywords(
        bradeVik: List<String>,
        id: String,
        programType: String,
        genre: List<String>,
        genericTags: List<String>,
        tournamentSlug: String
    )

    fun buildKeywords(
        section: String,
        shortPrettyInventoryCode: String,
        adSizes: List<String>,
        genericAdFormats: List<String>,
        slug: String
    ): Map<String, List<String>>

    fun addChannelKeywords(channelNames: List<String>)
}
