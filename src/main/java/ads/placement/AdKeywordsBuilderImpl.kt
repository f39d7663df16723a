/*
 * Assembles the targeting keyword map sent with an ad request. buildKeywords must run first: it
 * creates a fresh map from device and app values, then adds publisher group, inventory, section,
 * test, repository, slug and debug keywords in that order, so later steps overwrite or extend
 * earlier ones. The returned map is the builder's own mutable map, so addContentKeywords and
 * addChannelKeywords called afterwards change it in place; called before any build they throw,
 * because the lateinit map is still unset. Consent is kept in the keywords repository and read
 * again on each build.
 */
package ads.placement

import android.content.Context
import android.util.Pair
import app.injection.prefs.KeywordsRepository
import com.appnexus.opensdk.SDKSettings
import com.torlatra.app.App
import com.torlatra.tvadtechimpl.adparams.AppNexusAdParams
import com.torlatra.tvadtechimpl.util.AdParamsConstants
import com.torlatra.tvadtechimpl.util.TvAdAdvertisementIdUtil
import com.torlatra.tvadtechimpl.util.TvAdUtils
import app.ads5.AdRequestParams
import app.ads5.AdSectionIds
import app.ads5.AppAdInfo
import app.ads5.SettingsSource
import app.debug.overrides.DebugRepository

class AdKeywordsBuilderImpl constructor(
    private val context: Context,
    private val keywordsRepository: KeywordsRepository,
    private val debugRepository: DebugRepository,
    appNexusConfiguration: SettingsSource
) : AdKeywordsBuilder {

    // Map containing all the keyword key-value pairs
    private lateinit var keywords: MutableMap<String, List<String>>
    /**
     * Supplies the keyword names that are used as map keys.
     */
    private val primaryConfig: AdRequestParams
    /**
     * Supplies app-level values such as version, publisher and country code.
     */
    private val secondaryConfig: AppAdInfo
    /**
     * Supplies the section identifiers that decide the page type.
     */
    private val tertiaryConfig: AdSectionIds
    private val screenSize: Pair<Int, Int>

    init {
        primaryConfig = appNexusConfiguration.adParamsKeys
        secondaryConfig = appNexusConfiguration.adParamsValues
        tertiaryConfig = appNexusConfiguration.adSections
        // Screen size is measured once here, so every build reports the width and height taken at
        // construction time.
        screenSize = TvAdUtils.getScreenSize(context)
    }

    /**
     * Read from the repository on each access, so a value passed to setConsent takes effect on the
     * next build.
     */
    val adConsent: Boolean?
        get() {
            return keywordsRepository.geoConsent
        }

    // Add publisher group
    private fun addPublisherGroup() {
        // The keyword is written only when the configured publisherGroup entry is non-empty; the
        // map key itself comes from a fixed constant.
        if (primaryConfig.publisherGroup.isNotEmpty()) {
            keywords[AdParamsConstants.publisherGroup] = listOf("examplegroup")
        }
    }

    // Add Section and Page keywords
    private fun addSectionKeywords(section: String) {

        // results of these checks are unused
        if (section.contains(tertiaryConfig.mainSection())) {
            tertiaryConfig.mainSection()
        }
        if (section.contains(tertiaryConfig.detailSection())) {
            tertiaryConfig.detailSection()
        }
        // genericSection receives the same one-element list as section.
        keywords[primaryConfig.section] = listOf(section)
        // reuse "section" keyword
        keywords[primaryConfig.genericSection] = keywords[primaryConfig.section] ?: emptyList()

        // Detail is checked before index, so a section containing both identifiers becomes DETAIL,
        // and a section matching neither becomes LIST.
        val page: AppNexusAdParams.Page = when {
            section.contains(tertiaryConfig.detailSection()) -> AppNexusAdParams.Page.DETAIL
            section.contains(tertiaryConfig.indexSection()) || section.contains(tertiaryConfig.otherIndexSection()) -> AppNexusAdParams.Page.INDEX
            else -> AppNexusAdParams.Page.LIST
        }
        keywords[primaryConfig.page] = listOf(page.toString())
    }

    // Add Inventory Code keywords
    private fun addInventoryKeywords(shortInventoryCode: String, genericAdFormats: List<String>) {
        // The keyword keeps everything after the first underscore, e.g. "abc_front_1" gives
        // "front_1"; with no underscore (index -1) or an empty key name, no inventory keyword is
        // set.
        val indexOfFirstUnderScore: Int = shortInventoryCode.indexOf("_")
        if (primaryConfig.inventoryCodeKey().isNotEmpty() && indexOfFirstUnderScore > -1) {
            keywords[primaryConfig.inventoryCodeKey()] = listOf(shortInventoryCode.substring(indexOfFirstUnderScore + 1))
        }

        // Add generic ad format keywords
        if (primaryConfig.genericAdFormat.isNotEmpty()) {
            // genericAdFormats is stored as given, even when empty, whenever its key name is
            // configured.
            keywords[primaryConfig.genericAdFormat] = genericAdFormats
        }
    }

    // Merge all keyword collections into map
    private fun mergeKeywords(collections: Map<String, List<String>>) {
        // Repository values are appended after existing ones and duplicates are kept, e.g.
        // existing ["a"] plus ["a","b"] gives ["a","a","b"]; keys not yet present are added as
        // they are.
        for ((key, value) in collections) {
            val keywordValue: List<String>? = keywords[key]
            keywords[key] = if (keywordValue != null) {
                keywordValue + value
            } else {
                value
            }
        }
    }

    private fun addSlugKeyword(slug: String) {
        // This call runs after the repository merge, so it replaces any slug list that came from
        // the repository with the caller's slug.
        keywords[primaryConfig.slugKey()] = listOf(slug)
    }

    // Add Test-specific keyword
    private fun addTestKeyword(shortPrettyInventoryCode: String) {
        // Runs only when the global config marks ads as under test.
        if (App.configValue.ads.appNexus.isUnderTest) {
            // The first matching substring wins, so a code containing both "native" and
            // "panorama1" maps to "native"; when nothing matches, the key is still written with an
            // empty list.
            val testList = when {
                shortPrettyInventoryCode.contains("highlighter") -> listOf("highlighter")
                shortPrettyInventoryCode.contains("front-panorama_1") -> listOf("fullscreenscroll")
                shortPrettyInventoryCode.contains("other-toppanorama") -> listOf("outstream")
                shortPrettyInventoryCode.contains("native") -> listOf("native")
                shortPrettyInventoryCode.contains("panoramabottom") -> listOf("bottom")
                shortPrettyInventoryCode.contains("takeover") -> listOf("takeovermobile")
                shortPrettyInventoryCode.contains("detaljvy_panorama") -> listOf("programpanorama")
                shortPrettyInventoryCode.contains("detail-panorama_1") -> listOf("programpanorama")
                shortPrettyInventoryCode.contains("integrering") -> listOf("integration")
                shortPrettyInventoryCode.contains("integration") -> listOf("integration")
                shortPrettyInventoryCode.contains("panorama1") -> listOf("panorama")
                else -> emptyList()
            }
            keywords[AdParamsConstants.test] = testList
        }
    }

    override fun setConsent(value: Boolean?) {
        // Consent is held in the repository rather than in this object, so it survives each
        // rebuild of the keyword map.
        keywordsRepository.geoConsent = value
    }

    override fun addContentKeywords(
        bradeVik: List<String>,
        id: String,
        programType: String,
        genre: List<String>,
        genericTags: List<String>,
        tournamentSlug: String
    ) {
        // Each call overwrites these keys, and single strings are wrapped as one-element lists;
        // the map must already exist from buildKeywords.
        keywords[primaryConfig.playProvider] = bradeVik
        keywords[primaryConfig.id] = listOf(id)
        keywords[primaryConfig.programType] = listOf(programType)
        keywords[primaryConfig.genre] = genre
        keywords[primaryConfig.genericTags] = genericTags
        keywords[primaryConfig.tournamentSlug] = listOf(tournamentSlug)
    }

    override fun buildKeywords(
        section: String,
        shortPrettyInventoryCode: String,
        adSizes: List<String>,
        genericAdFormats: List<String>,
        slug: String
    ): Map<String, List<String>> {

        // Each build starts from a new map, which drops any content and channel keywords added to
        // the previous one; an orientation code of 1 is reported as portrait and any other value
        // as landscape.
        keywords = mutableMapOf(
            primaryConfig.appVersion to listOf(secondaryConfig.versionNameValue),
            primaryConfig.publisher to listOf(secondaryConfig.publisherValues),
            primaryConfig.countryCode to listOf(secondaryConfig.countryCode),
            primaryConfig.supplyType to listOf(if (TvAdUtils.isTablet()) "app_tablet_android" else "app_phone_android"),
            primaryConfig.adFormat to listOf("native"),
            primaryConfig.orientation to listOf(if (TvAdUtils.getDeviceOrientation(context) == 1) "portrait" else "landscape"),
            primaryConfig.siteMode to listOf("mobile"),
            primaryConfig.screenWidth to listOf(screenSize.first.toString()),
            primaryConfig.screenHeight to listOf(screenSize.second.toString()),
            primaryConfig.appNexusSdkVersion to listOf(SDKSettings.getSDKVersion()),
            primaryConfig.genericAdSize to adSizes
        )
        // The advertisement id is added only when consent is exactly true; false or null leaves it
        // out.
        if (adConsent == true) {
            keywords[primaryConfig.advertisementIdKey()] = listOf(TvAdAdvertisementIdUtil.getAdvertisementId(context))
        }

        // Add publisher group
        addPublisherGroup()
        // Add inventory code keywords
        addInventoryKeywords(shortPrettyInventoryCode, genericAdFormats)
        // Add Section and Page keywords
        addSectionKeywords(section)

        // Add Test keyword
        addTestKeyword(shortPrettyInventoryCode)

        // Merge keywords from repository
        mergeKeywords(keywordsRepository.getKeywords())

        addSlugKeyword(slug)

        // Add keyword from debug repo last
        debugRepository.getKeywords()?.let {
            // The debug entry is applied last, so when it is present under keywordsKey it replaces
            // that key with a one-element list; a null debug map or a missing entry changes
            // nothing.
            it[primaryConfig.keywordsKey()]?.let { keywordsValue ->
                keywords[primaryConfig.keywordsKey()] = listOf(keywordsValue)
            }
        }
        return keywords
    }

    override fun addChannelKeywords(channelNames: List<String>) {
        // Replaces any earlier channel list and needs a prior buildKeywords call.
        keywords[primaryConfig.channel] = channelNames
    }
}
