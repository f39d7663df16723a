/*
 * Builds a PrefsKeywordStore on a real SharedPreferences file and a SettingsSource whose
 * AdRequestParams fields each hold their own property name, then reads the keyword map it
 * assembles. Saved keywords are sorted into buckets by their prefix. Three flags come from geo
 * consent and from the user ids set on the AppNexus SDKSettings, and they remain after clearing.
 * SDKSettings is process-wide, so its user ids are reset after every test.
 */
package app.injection.prefs

import android.content.Context
import app.ads5.AdRequestParams
import app.ads5.AdSectionIds
import app.ads5.AppAdInfo
import app.ads5.SettingsSource
import com.appnexus.opensdk.ANUserId
import com.appnexus.opensdk.SDKSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsKeywordStoreTest {

    // Each key name is its property's name, so the map's keys show which setting they came from.
    private val keyNames = listOf(
        "countryCode", "publisher", "supplyType", "cmpAdvertising", "appMode", "orientation", "id", "articleId",
        "page", "siteMode", "screenWidth", "screenHeight", "appNexusSdkVersion", "geoKey", "geoKey2", "geofenceKey",
        "weatherKey", "publisherGroup", "channel", "genre", "lormeVik", "programType", "section", "genericTags",
        "tournamentSlug", "test", "appVersion", "adFormat", "sponsored", "genericAdFormat", "genericAdSize",
        "genericSection", "schuserhash", "schenvhash"
    )

    /**
     * Both types are built by reflection through their only constructor. AdSectionIds gets 13
     * empty strings, and AdRequestParams gets the 34 key names in constructor order. A different
     * argument count makes newInstance throw.
     */
    private val store = PrefsKeywordStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("keywords", Context.MODE_PRIVATE),
        SettingsSource(
            1, true, AdSectionIds::class.java.constructors.single().newInstance(*Array(13) { "" }) as AdSectionIds,
            AdRequestParams::class.java.constructors.single().newInstance(*keyNames.toTypedArray()) as AdRequestParams,
            AppAdInfo("se", "", "")
        )
    )

    /**
     * Without this, user ids set in one test would still be present when the next test runs.
     */
    @After
    fun resetUserIds() = SDKSettings.setUserIds(emptyList())

    @Test
    fun groupsSavedKeywordsByPrefix() {
        // glwe_ goes to weatherKey, glgc_ to geoKey2, glimr_ and both ab_ keywords to geofenceKey,
        // and city_solna to geoKey.
        store.saveKeywords(listOf("glwe_sun", "glgc_stockholm", "glimr_mall", "ab_beacon_7", "ab_geofence_2", "city_solna"))

        // Compared as sets, so the order within a bucket is not checked.
        val keywords = store.getKeywords().mapValues { it.value.toSet() }

        assertEquals(setOf("glwe_sun"), keywords["weatherKey"])
        assertEquals(setOf("glimr_mall", "ab_beacon_7", "ab_geofence_2"), keywords["geofenceKey"])
        assertEquals(setOf("city_solna"), keywords["geoKey"])
        assertEquals(setOf("glgc_stockholm"), keywords["geoKey2"])
    }

    @Test
    fun flagsFollowConsentAndUserIds() {
        // A user id of this source turns schuserhash to "1", while schenvhash stays "0".
        SDKSettings.setUserIds(listOf(ANUserId("SCHSE-UserHash", "u1")))

        // With geoConsent still unset the flag reads "0"; setting it to true turns it to "1".
        assertEquals(listOf("0"), store.getKeywords()["cmpAdvertising"])
        store.geoConsent = true
        val keywords = store.getKeywords()

        assertEquals(listOf("1"), keywords["cmpAdvertising"])
        assertEquals(listOf("1"), keywords["schuserhash"])
        assertEquals(listOf("0"), keywords["schenvhash"])
    }

    @Test
    fun clearLeavesOnlyTheFlags() {
        store.saveKeywords(listOf("glwe_sun", "city_solna"))

        store.clearKeywords()

        // Clearing removes the keyword buckets entirely, keys and all, and only the three flags
        // are left.
        assertEquals(setOf("cmpAdvertising", "schuserhash", "schenvhash"), store.getKeywords().keys)
    }
}
