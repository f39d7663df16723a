/*
 * Builds the app-wide dependency configuration from a single backend base address and supplies
 * per-activity components. backendUrl normalises the address to end in a slash. createConfig then
 * derives every URL from it: the base itself for API endpoints, the slash-less form for website
 * links, and its parsed scheme and host for app links. The lazy config runs createConfig once, on
 * first read, while getStreamUrlResolver reads the base again on each call.
 */
package com.torlatra.app

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.ads5.AdConfig
import app.ads5.AdRequestParams
import app.ads5.AdSectionIds
import app.ads5.AppAdInfo
import app.ads5.DfpConfig
import app.ads5.GlimrConfig
import app.ads5.PrebidConfig
import app.ads5.SettingsSource
import app.analytics.AnalyticsAdapter
import app.applink.AppLinksConfig
import app.config.AppConfiguration
import app.config.ConfigurationSettings
import app.config.EndpointConfig
import app.config.PermissionsConfiguration
import app.deeplink.ProtocolScheme
import app.deps.AppDependencies
import app.di.ActivityComponent
import app.di2.ActivityModule
import app.features.FeaturesAdapter
import app.feedback.ProfileConfiguration
import app.hybrid.BlogConfiguration
import app.links.Links
import app.oblera.ObleraConfiguration
import app.profile.DetailsAdapter
import app.push.PushNotificationsAdapter
import app.ui.UiAdapter
import com.torlatra.app.push.TvNotificationFactory
import com.torlatra.app.ui.activities.TvNuDeepLinkRouterActivity
import config.PushConfig
import identity.IdentityConfiguration

/**
 * The Application that the manifest names. Every endpoint points at one backend, whose address is
 * the system property "backend.url" when set, else the string resource backend_url.
 */
open class TvApp : App() {

    /**
     * createConfig reads resources, the package manager and colours, so lazy keeps that work out
     * of construction and runs it at most once. Kotlin's default lazy is synchronized, so
     * concurrent first reads still build a single AppDependencies.
     */
    override val config: AppDependencies by lazy { createConfig() }

    /**
     * Each activity gets its own component, built from the shared appComponent and an
     * ActivityModule wrapping that activity.
     */
    override fun newActivityComponentBuilder(activity: FragmentActivity): ActivityComponent =
        appComponent.activityComponent(ActivityModule(activity))

    /**
     * getStreamUrlResolver builds a new resolver on every call and rereads backendUrl, so a
     * changed backend.url shows up on the next call. The cast throws ClassCastException if the
     * running Application is not a TvApp.
     */
    companion object {
        /** Live streams: a channel's stream opens at its channel page on the backend's site. */
        @JvmStatic
        fun getStreamUrlResolver(): StreamUrlResolver =
            StreamUrlResolver((requireApp(getAppContext()) as TvApp).backendUrl())
    }

    class StreamUrlResolver(private val base: String) {
        fun getStreamUrl(channelSlug: String): String = "${base}channel/$channelSlug"
    }

    private fun backendUrl(): String {
        // The system property wins over the resource, so setting backend.url redirects every
        // endpoint without changing resources.
        val url = System.getProperty("backend.url") ?: getString(R.string.backend_url)
        return if (url.endsWith("/")) url else "$url/"
    }

    private fun createConfig(): AppDependencies {
        // Read once per config, so later changes to backend.url reach getStreamUrlResolver but not
        // the cached config.
        val base = backendUrl()
        val website = base.removeSuffix("/")
        // Used only for the app links below, where a null scheme or host falls back to http or
        // localhost.
        val backend = Uri.parse(base)
        // Section names for the ad settings, handed to SettingsSource together with keys and the
        // app info.
        val sections = AdSectionIds(
            detailsPanorama = "details_panorama",
            detailsTop = "details_top",
            detailsBottom = "details_bottom",
            channelListing = "channel",
            currentListing = "current_listing",
            broadcastMovie = "movie",
            broadcastSeries = "series",
            broadcastDocumentary = "documentary",
            broadcastChildren = "children",
            broadcastSport = "sport",
            playStart = "play_start",
            sponsor = "sponsor",
            unknown = "unknown",
        )
        val keys = AdRequestParams(
            countryCode = "cc", publisher = "publisher", supplyType = "supply_type",
            cmpAdvertising = "cmp_advertising", appMode = "app_mode", orientation = "orientation",
            id = "id", articleId = "article_id", page = "page", siteMode = "site_mode",
            screenWidth = "screen_width", screenHeight = "screen_height",
            appNexusSdkVersion = "an_sdk_version", geoKey = "geo", geoKey2 = "geo2",
            geofenceKey = "geofence", weatherKey = "weather", publisherGroup = "publisher_group",
            channel = "channel", genre = "genre", playProvider = "provider", programType = "program_type",
            section = "section", genericTags = "tags", tournamentSlug = "tournament", test = "test",
            appVersion = "app_version", adFormat = "ad_format", sponsored = "sponsored",
            genericAdFormat = "generic_ad_format", genericAdSize = "generic_ad_size",
            genericSection = "generic_section", schuserhash = "schuserhash", schenvhash = "schenvhash",
        )
        // PackageInfo.versionName may be null, in which case the empty string is used; that one
        // value goes to the ad info, analytics and appVersionName.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        return AppDependencies(
            oblera = ObleraConfiguration(
                IdentityConfiguration(
                    serverUrl = "https://login.account.example/",
                    clientId = "tvguide",
                    redirectUri = "tvnu://login",
                    url = "https://login.account.example/privacy",
                ),
                PermissionsConfiguration(baseUrl = base),
            ),
            api = EndpointConfig(
                serviceBusUrl = base,
                lazyBusUrl = base,
                websiteUrl = website,
                videoUrl = base + "video/:videoId",
                loggerUrl = base,
                configVersion = "1",
                channelPackageStandardId = 1,
                channelPackageAllId = 2,
            ),
            ads = AdConfig(
                appnexus = SettingsSource(0, false, sections, keys, AppAdInfo("se", "app", versionName)),
                prebid = PrebidConfig(hostUrl = base, accountId = ""),
                googleAds = DfpConfig(adManagerAppId = ""),
                location = GlimrConfig(enabled = false, glimrApiToken = ""),
                loadTakeoverAd = true,
                loadDetailsTopAndBottomAds = true,
                adPrefix = "app",
                showCogwheel = true,
                showAdHeader = false,
            ),
            analytics = AnalyticsAdapter(
                // The tracker takes plain http from localhost only (ConfigurationConstants.URL_PATTERN).
                AppConfiguration(packageName, "tvguide", "tvguide", "tvguide", versionName,
                    base.replaceFirst("//127.0.0.1", "//localhost") + "pulse/"),
                ConfigurationSettings(),
            ),
            profile = object : ProfileConfiguration(
                smartAdsInformationLink = "$website/ads",
                feedbackLink = "$website/feedback",
                blogLink = "$website/blog",
                advertisingLoggedInUserLink = "$website/advertising",
                personalDataPolicyLink = "$website/privacy",
                cookiePolicyLink = "$website/cookies",
                termsOfUseLink = "$website/terms",
                isPersonalDataPolicyEnabled = true,
                isCookiePolicyEnabled = true,
                isTermsOfUseEnabled = true,
            ) {
                // helpLink is set by overriding it in an anonymous subclass, because it is not
                // among the constructor arguments passed above.
                override val helpLink: String = "$website/help"
            },
            details = DetailsAdapter(),
            pushNotifications = PushNotificationsAdapter(
                PushConfig(
                    developmentAppKey = "",
                    developmentAppSecret = "",
                    productionAppKey = "",
                    productionAppSecret = "",
                    inProduction = false,
                    notificationIcon = R.drawable.notification_icon,
                    notificationAccentColor = getColor(R.color.component_tint),
                    notificationChannel = TvNotificationFactory.PUSH_CHANNEL_ID,
                ),
            ),
            ui = UiAdapter(),
            navigation = Links(
                deepLinks = ProtocolScheme(protocol = "tvnu", scheme = "inapp"),
                appLinks = AppLinksConfig(
                    scheme = backend.scheme ?: "http",
                    host = backend.host ?: "localhost",
                    channelPath = "/channel/",
                    broadcastPath = "/broadcast/",
                    sportPath = "/sportEvent/",
                    programPath = "/program/",
                ),
            ),
            appVersionName = versionName,
            deepLinkActivity = TvNuDeepLinkRouterActivity::class.java,
            features = FeaturesAdapter(),
            blogConfiguration = BlogConfiguration("$website/blog"),
        )
    }
}
