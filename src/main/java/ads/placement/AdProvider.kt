/*
 * Returns the ad items that match a given keyword map.
 */
package ads.placement

interface AdProvider {

    fun getAds(keywords: Map<String, List<String>>): List<AdItem>
}
