/*
 * Carries the parameter key names for ad requests: most are given by the caller at construction,
 * while four keys are constant strings returned by methods.
 */
package app.ads5

/**
 * Key names of the parameters sent with ad requests.
 */
class AdRequestParams (
    val countryCode: String,
    val publisher: String,
    val supplyType: String,
    val cmpAdvertising: String,
    val appMode: String,
    val orientation: String,
    val id: String,
    val articleId: String,
    val page: String,
    val siteMode: String,
    val screenWidth: String,
    val screenHeight: String,
    val appNexusSdkVersion: String,
    val geoKey: String,
    val geoKey2: String,
    val geofenceKey: String,
    val weatherKey: String,
    val publisherGroup: String,

    val channel: String,
    val genre: String,
    val playProvider: String,
    val programType: String,
    val section: String,
    val genericTags: String,
    val tournamentSlug: String,
    val test: String,
    val appVersion: String,
    val adFormat: String,
    val sponsored: String,
    val genericAdFormat: String,
    val genericAdSize: String,
    val genericSection: String,

    val schuserhash: String,
    val schenvhash: String,
) {
    /**
     * These four return the same literal on every call, whatever values the instance was built
     * with.
     */
    fun inventoryCodeKey(): String = "inv_code"
    fun slugKey(): String = "slug"
    fun advertisementIdKey(): String = "aaid"
    /**
     * Like the others, this is a function and not a constructor value, so it cannot differ between
     * instances.
     */
    fun keywordsKey(): String = "keywords"
}
