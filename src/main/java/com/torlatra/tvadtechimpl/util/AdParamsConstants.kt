/*
 * Holds process-wide string settings in a companion object, filled in by two setter calls and then
 * read as static fields. setKeys stores twenty-eight key strings and setValues stores the three
 * fields ending in Value. The two calls are independent, and either may be called again to
 * overwrite earlier strings. Every field is lateinit, so any field read before its setter has run
 * throws UninitializedPropertyAccessException.
 */
package com.torlatra.tvadtechimpl.util

/**
 * Defines Keys and Values to be used in AppNexus ad targeting
 */
class AdParamsConstants {
    /**
     * Because the state lives in the companion object, there is one copy for the whole process,
     * shared by every caller.
     */
    companion object {

        /**
         * JvmStatic lets Java code call the accessors on the class itself, without going through
         * Companion.
         */
        @JvmStatic
        lateinit var countryCode: String

        @JvmStatic
        lateinit var publisher: String

        @JvmStatic
        lateinit var supplyType: String

        @JvmStatic
        lateinit var appMode: String

        @JvmStatic
        lateinit var orientation: String

        @JvmStatic
        lateinit var id: String

        @JvmStatic
        lateinit var articleId: String

        @JvmStatic
        lateinit var page: String

        @JvmStatic
        lateinit var siteMode: String

        @JvmStatic
        lateinit var screenWidth: String

        @JvmStatic
        lateinit var screenHeight: String

        @JvmStatic
        lateinit var appNexusSdkVersion: String

        @JvmStatic
        lateinit var geoKey: String

        @JvmStatic
        lateinit var geofenceKey: String

        @JvmStatic
        lateinit var weatherKey: String

        @JvmStatic
        lateinit var publisherGroup: String

        @JvmStatic
        lateinit var channel: String

        @JvmStatic
        lateinit var genre: String

        @JvmStatic
        lateinit var playProvider: String

        @JvmStatic
        lateinit var programType: String

        @JvmStatic
        lateinit var section: String

        @JvmStatic
        lateinit var genericTags: String

        @JvmStatic
        lateinit var test: String

        @JvmStatic
        lateinit var appVersion: String

        @JvmStatic
        lateinit var adFormat: String

        @JvmStatic
        lateinit var genericAdFormat: String

        @JvmStatic
        lateinit var genericAdSize: String

        @JvmStatic
        lateinit var genericSection: String


        /**
         * Only setValues assigns this field and the two after it, so a setKeys call leaves them
         * uninitialized.
         */
        @JvmStatic
        lateinit var countryCodeValue: String

        @JvmStatic
        lateinit var publisherValue: String

        @JvmStatic
        lateinit var versionNameValue: String

        /**
         * Overall configurations for the SDK.
         */
        @JvmStatic
        fun setKeys(
            countryCode:String,
            publisher: String,
            supplyType: String,
            appMode: String,
            orientation: String,
            id: String,
            articleId: String,
            page: String,
            siteMode: String,
            screenWidth: String,
            screenHeight: String,
            appNexusSdkVersion: String,
            geoKey: String,
            geofenceKey:String,
            weatherKey: String,
            publisherGroup: String,
            channel: String,
            genre: String,
            playProvider: String,
            programType: String,
            section: String,
            genericTags: String,
            test: String,
            appVersion: String,
            adFormat: String,
            genericAdFormat: String,
            genericAdSize: String,
            genericSection: String
        ){
            // Inside the companion, this is the companion object. Each parameter has the same name
            // as a field and hides it, so the this prefix is what makes the line write the field
            // and not the parameter.
            this.countryCode = countryCode
            this.publisher = publisher
            this.supplyType = supplyType
            this.appMode = appMode
            this.orientation = orientation
            this.id = id
            this.articleId = articleId
            this.page = page
            this.siteMode = siteMode
            this.screenWidth = screenWidth
            this.screenHeight = screenHeight
            this.appNexusSdkVersion = appNexusSdkVersion
            this.geoKey = geoKey;
            this.geofenceKey = geofenceKey;
            this.weatherKey = weatherKey
            this.publisherGroup = publisherGroup
            this.channel = channel
            this.genre = genre
            this.playProvider = playProvider
            this.programType = programType
            this.section = section
            this.genericTags = genericTags
            this.test = test
            this.appVersion = appVersion
            this.adFormat = adFormat
            this.genericAdFormat = genericAdFormat
            this.genericAdSize = genericAdSize
            this.genericSection = genericSection
        }

        /**
         * Sets the three value fields in one call. Any field still unset stays unreadable until
         * this runs.
         */
        @JvmStatic
        fun setValues(
            countryCodeValue:String,
            publisherValue: String,
            versionNameValue: String
        ){
            // Each call replaces the earlier strings outright, so the last call wins for every
            // reader.
            this.countryCodeValue = countryCodeValue
            this.publisherValue = publisherValue
            this.versionNameValue = versionNameValue
        }

    }
}
