package com.torlatra.tvadtechimpl.placements

import com.appnexus.opensdk.AdSize
import com.torlatra.tvadtechimpl.util.TvAdUtils

/**
 * Common functionality and variables for various placements.
 * A placement is a piece of content that has fixed ad sizes.
 *
 * Set ad sizes, inventory IDs etc in here.
 *
 */
abstract class Placement {

    /**
     * Subclasses override these to hide the overlay buttons for their placement.
     */
    open val shouldShowCogwheelButton: Boolean get() = true
    open val shouldShowCloseButton: Boolean get() = true

    /**
     * The simple class name is used as the id, so renaming a subclass changes its id.
     */
    val id: String get() = this::class.java.simpleName

    /**
     * Ad format ids that are added to the generic tag of the ad call. May be empty.
     */
    abstract val genericAdFormats: List<String>

    /**
     * Inventory code for AppNexus without the prefix and the device infix, e.g. "front-integration_1".
     * It is the same whether the app is running on a phone or a tablet.
     */
    abstract val inventoryCodeAppNexus: String

    /**
     * The ad sizes for this placement on a phone screen.
     */
    abstract val phoneAdSizesForPlacement: ArrayList<AdSize>

    /**
     * The ad sizes for this placement on a tablet screen.
     */
    abstract val tabletAdSizesForPlacement: ArrayList<AdSize>

    /**
     * Whether the placeholder image behind the ad should be skipped.
     */
    open fun skipAdPlaceholderImage(): Boolean = false

    /**
     * Based on device type (phone/tablet) this will return a list of valid ad sizes for a given placement.
     *
     * @return List of AdSize for the current device type.
     */
    val requestAdSizes: ArrayList<AdSize>
        get() {
            // Returns the subclass list itself rather than a copy, so changing the result changes
            // the placement's sizes.
            return if (isTablet) {
                tabletAdSizesForPlacement
            } else {
                phoneAdSizesForPlacement
            }
        }

    /**
     * Ad sizes as a string for this placement for the device type.
     *
     * @return a string of the ad sizes separated by comma
     */
    val requestAdSizesAsString: String
        get() {
            // Joins the sizes with commas. For example, [320x160, 1x1] becomes "320x160,1x1"; an
            // empty size list gives "".
            val sb = StringBuilder()
            for (adSize in requestAdSizes) {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }

                sb.append(adSize.width()).append("x").append(adSize.height())
            }

            return sb.toString()
        }

    /**
     * Ad sizes as a list of "WxH" strings for this placement for the device type.
     *
     * @return a list of the ad sizes for the current device.
     */
    val requestAdSizesAsStringList: List<String>
        get() {
            val tmp: ArrayList<String> = ArrayList()
            for (adSize in requestAdSizes) {
                tmp.add(adSize.width().toString() + "x" + adSize.height())
            }
            return tmp
        }

    /**
     * Returns the inventory code for this placement.
     * The inventory code differs between a phone and a tablet device.
     *
     * @return the full inventory code for appnexus
     */
    val requestInventoryCode: String
        get() {
            // For example, with prefix "se" on a phone and code "other-panorama_1", the result is
            // "se-tv-apa-other-panorama_1". This throws if prefix has not been set yet.
            return if (isTablet) {
                prefix + AN_TABLET_INFIX + inventoryCodeAppNexus
            } else {
                prefix + AN_PHONE_INFIX + inventoryCodeAppNexus
            }
        }

    /**
     * Return a short version of the inventory code.
     *
     * @return the inventory code without prefix and infix
     */
    val shortPrettyInventoryCode: String
        get() = inventoryCodeAppNexus

    /**
     * @return true if we are running on a tablet (or large screen device).
     */
    val isTablet: Boolean
        get() = TvAdUtils.isTablet()

    /**
     * The market whose ad sizes apply, taken from the inventory code prefix.
     */
    protected val adsVariant: AdsVariant
        get() = if (prefix == AN_SWEDEN_PREFIX) AdsVariant.SWEDEN else AdsVariant.NORWAY

    companion object {
        /**
         * The normal width of ads. 320.
         */
        const val AD_DEFAULT_WIDTH = 320

        /**
         * Max ad width on a phone.
         */
        const val AD_PHONE_MAX_WIDTH = 500

        /**
         * Max ad width on a tablet.
         */
        const val AD_TABLET_MAX_WIDTH = 980

        /**
         * The prefix to add to the inventory code. Must be set before an inventory code is requested.
         */
        @JvmStatic
        lateinit var prefix: String

        /**
         * Infixes between the prefix and the inventory code for tablets and phones.
         */
        private const val AN_TABLET_INFIX = "-tv-wde-"
        private const val AN_PHONE_INFIX = "-tv-apa-"

        /**
         * The prefix for Sweden.
         */
        const val AN_SWEDEN_PREFIX = "se"

        // Private and not read in the code here.
        private const val MIN_SHOW_CLOSE_BUTTON = 160

        // Width shared by the SIZE_5_* sizes, which differ only in height.
        const val SIZE_5 = 5

        // Fixed sizes
        val SIZE_1_1 = AdSize(1, 1)
        val SIZE_3_3 = AdSize(3, 3)
        val SIZE_320_320 = AdSize(320, 320)
        val SIZE_320_160 = AdSize(320, 160)
        val SIZE_320_185 = AdSize(320, 185)
        val SIZE_320_240 = AdSize(320, 240)
        val SIZE_500_310 = AdSize(500, 310)
        val SIZE_500_90 = AdSize(500, 90)
        val SIZE_320_680 = AdSize(320, 680)
        val SIZE_320_980 = AdSize(320, 980)
        val SIZE_290_82 = AdSize(290, 82)
        val SIZE_980_120 = AdSize(980, 120)
        val SIZE_980_240 = AdSize(980, 240)
        val SIZE_320_250 = AdSize(320, 250)
        val SIZE_320_400 = AdSize(320, 400)
        val SIZE_356_200 = AdSize(356, 200)
        val SIZE_320_480 = AdSize(320, 480)

        val SIZE_5_65 = AdSize(SIZE_5, 65)
        val SIZE_5_120 = AdSize(SIZE_5, 120)
        val SIZE_5_140 = AdSize(SIZE_5, 140)
        val SIZE_5_160 = AdSize(SIZE_5, 160)
        val SIZE_5_285 = AdSize(SIZE_5, 285)
        val SIZE_5_320 = AdSize(SIZE_5, 320)
        val SIZE_5_360 = AdSize(SIZE_5, 360)
        val SIZE_5_400 = AdSize(SIZE_5, 400)
        val SIZE_5_435 = AdSize(SIZE_5, 435)
        val SIZE_5_680 = AdSize(SIZE_5, 680)
        val SIZE_5_980 = AdSize(SIZE_5, 980)
        val SIZE_1080_1920 = AdSize(1080, 1920)
        val SIZE_371_660 = AdSize(371, 660)
        val SIZE_980_300 = AdSize(980, 300)
        val SIZE_980_150 = AdSize(980, 150)
    }
}
