/*
 * Holds the app's configuration objects and adapters together, fixed once at construction and then
 * read property by property; no logic runs here.
 */
package app.deps

import app.ads5.AdConfig
import app.analytics.AnalyticsAdapter
import app.config.EndpointConfig
import app.features.FeaturesAdapter
import app.hybrid.BlogConfiguration
import app.links.Links
import app.profile.DetailsAdapter
import app.feedback.ProfileConfiguration
import app.push.PushNotificationsAdapter
import app.oblera.ObleraConfiguration
import app.ui.UiAdapter
import com.torlatra.app.ui.activities.DeepLinkRouterActivity

/**
 * ui and features are private, so only this class can read them; deepLinkActivity takes
 * DeepLinkRouterActivity or any subclass of it.
 */
class AppDependencies(
        val oblera: ObleraConfiguration,
        val api: EndpointConfig,
        val ads: AdConfig,
        val analytics: AnalyticsAdapter,
        val profile: ProfileConfiguration,
        val details: DetailsAdapter,
        val pushNotifications: PushNotificationsAdapter,
        private val ui: UiAdapter,
        val navigation: Links,
        val appVersionName: String,
        val deepLinkActivity: Class<out DeepLinkRouterActivity>,
        private val features: FeaturesAdapter,
        val blogConfiguration: BlogConfiguration
)
