package app.analytics2

import android.app.Application
import app.ads4.SectionPartnerImpressionTracker
import app.config.AppConfiguration
import debug.DebugRepository
import resources.ResourcesRepository
import app.share.ShareTracker
import app.share.ShareTrackingListener
import com.google.gson.Gson
import com.oblera.pulse.tracker.TrackerEventProperties
import com.oblera.pulse.tracker.Transform
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class AnalyticsModule {

    /**
     * A new PulseAnalyticsTracker is created on each injection, since the method has no scope
     * annotation.
     */
    @Provides
    fun providePulseTracker(application: Application, pulseConfiguration: AppConfiguration, commonProperties: Transform, gson: Gson, resourcesRepository: ResourcesRepository, debugRepository: DebugRepository): AnalyticsTracker = PulseAnalyticsTracker(application, pulseConfiguration, commonProperties, gson, resourcesRepository, debugRepository)

    @Provides
    fun provideHttpService(okHttpClient: OkHttpClient): SectionPartnerImpressionTracker = SectionPartnerImpressionTracker(okHttpClient)

    /**
     * ResourcesRepository is taken as a parameter but not passed to ShareTracker.
     */
    @Provides
    fun provideAnalyticsHelper(resourcesRepository: ResourcesRepository, analytics: tracking.Analytics, pulse: AnalyticsTracker): ShareTrackingListener = ShareTracker(analytics, pulse)

    /**
     * TrackerEventProperties supplies the common properties applied to each event.
     */
    @Provides
    fun provideTransform(): Transform = TrackerEventProperties()
}
