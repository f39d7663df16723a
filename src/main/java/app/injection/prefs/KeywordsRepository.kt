/*
 * Contract for stored keyword lists grouped into a map, plus geolocation consent.
 */
package app.injection.prefs

interface KeywordsRepository {

    fun getKeywords(): Map<String, List<String>>
    var geoConsent: Boolean?
    fun clearKeywords()
    fun saveKeywords(keywords: List<String>)

}
