/*
 * Keyword-based ad lookup whose keyword map defaults to empty when a caller omits it.
 */
package ads.placement

interface KeywordAdProviderWithDefaults {

    fun getAds(keywords: Map<String, List<String>> = mapOf()): List<AdItem>
}
