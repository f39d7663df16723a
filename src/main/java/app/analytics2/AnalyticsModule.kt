/*
 * Supplies the analytics objects to Dagger's graph and binds each interface to its implementation.
 * PulseAnalyticsTracker and SectionPartnerImpressionTracker are application-scoped, so each is
 * created once and shared. Every other provider here is unscoped and runs again for each
 * injection. The providers form a chain: EventLogger wraps tracking.Analytics, which is built from
 * a SportListingEventTracker, and the tracker takes the Transform from provideTransform as its
 * common properties.
 */
package app.analytics2

import android.app.Application
import app.ads4.SectionPartnerImpressionTracker
import app.analytics.AnalyticsEventLogger
import app.analytics.EventLogger
import app.config.AppConfiguration
import debug.DebugRepository
import device.DeviceRepository
import resources.ResourcesRepository
import app.share.ShareTracker
import app.share.ShareTrackingListener
import app.startup.StartupCoordinator
import app.sportlisting.SportListingEventTracker
import app.sportlisting.SportListingEventTrackerImpl
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.TvApiLoggerInterface
import com.torlatra.app.components.ApplicationScope
import com.google.gson.Gson
import com.oblera.pulse.tracker.TrackerEventProperties
import com.oblera.pulse.tracker.Transform
import dagger.Lazy
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import tracking.AnalyticsEvents

@Module
class AnalyticsModule {

    /** One tracker for the app, built with the app on the main thread (its live data observers need it). */
    @Provides
    @ApplicationScope
    fun providePulseTracker(application: Application, pulseConfiguration: AppConfiguration, commonProperties: Transform, gson: Gson, resourcesRepository: ResourcesRepository, debugRepository: DebugRepository): AnalyticsTracker = PulseAnalyticsTracker(application, pulseConfiguration, commonProperties, gson, resourcesRepository, debugRepository)

    /**
     * Built from the injected OkHttpClient; application scope keeps one impression tracker for the
     * whole app.
     */
    @Provides
    @ApplicationScope
    fun provideHttpService(okHttpClient: OkHttpClient): SectionPartnerImpressionTracker = SectionPartnerImpressionTracker(okHttpClient)

    /**
     * ShareTracker receives both the tracking.Analytics events and the Pulse tracker. Being
     * unscoped, each injection gets a new one.
     */
    @Provides
    fun provideAnalyticsHelper(resourcesRepository: ResourcesRepository, analytics: tracking.Analytics, pulse: AnalyticsTracker): ShareTrackingListener = ShareTracker(analytics, pulse)

    /**
     * TrackerEventProperties is bound as the Transform that providePulseTracker takes as
     * commonProperties.
     */
    @Provides
    fun provideTransform(): Transform = TrackerEventProperties()

    /** The app's analytics events; the sport event log goes out through the logger API. */
    @Provides
    fun provideAnalytics(
        resourcesRepository: ResourcesRepository,
        deviceRepository: DeviceRepository,
        okHttpClient: OkHttpClient,
        tvApiLogger: SportListingEventTracker,
        accountManager: Lazy<AccountManager>,
    ): tracking.Analytics = AnalyticsEvents(resourcesRepository, deviceRepository, okHttpClient, tvApiLogger, accountManager)

    /**
     * Combines the TV API, the logger API and the StartupCoordinator into the
     * SportListingEventTracker that provideAnalytics receives.
     */
    @Provides
    fun provideTvApiLogger(
        tvApiInterface: TvApiInterface,
        startupCoordinator: StartupCoordinator,
        tvApiLoggerInterface: TvApiLoggerInterface,
    ): SportListingEventTracker = SportListingEventTrackerImpl(tvApiInterface, startupCoordinator, tvApiLoggerInterface)

    /**
     * AnalyticsEventLogger wraps the tracking.Analytics from provideAnalytics, so each request for
     * EventLogger builds that chain anew.
     */
    @Provides
    fun provideAnalyticsTracker(analytics: tracking.Analytics): EventLogger = AnalyticsEventLogger(analytics)
}
