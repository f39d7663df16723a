/*
 * Dagger MembersInjector that fills the three @Inject fields of BaseAdActivity (an EventLogger, a
 * SurveyManager and a TvAdManager) from the Providers passed to its constructor.
 */
package app.ads.injection;

import app.analytics.EventLogger;
import app.survey.SurveyManager;

import com.torlatra.app.common.integration.BaseAdActivity;
import com.torlatra.tvadtechimpl.TvAdManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AdActivityMembersInjector implements MembersInjector<BaseAdActivity> {
  private final Provider<EventLogger> mInAppMessageAnalyticsProvider;

  private final Provider<SurveyManager> mIterateAnalyticsProvider;

  private final Provider<TvAdManager> mAdManagerProvider;

  /**
   * The Providers are only stored here, so no dependency is obtained until injectMembers runs.
   */
  public AdActivityMembersInjector(Provider<EventLogger> mInAppMessageAnalyticsProvider,
      Provider<SurveyManager> mIterateAnalyticsProvider, Provider<TvAdManager> mAdManagerProvider) {
    this.mInAppMessageAnalyticsProvider = mInAppMessageAnalyticsProvider;
    this.mIterateAnalyticsProvider = mIterateAnalyticsProvider;
    this.mAdManagerProvider = mAdManagerProvider;
  }

  @Override
  public void injectMembers(BaseAdActivity instance) {
    // Each provider is asked once per injection, in the order event logger, survey manager, ad
    // manager; if a get() throws, the fields after it stay unset.
    injectInAppMessageAnalytics(instance, mInAppMessageAnalyticsProvider.get());
    injectIterateAnalytics(instance, mIterateAnalyticsProvider.get());
    injectAdManager(instance, mAdManagerProvider.get());
  }

  /**
   * These static setters each assign one field directly, so code that already holds a value can
   * set it without any provider; none of them checks for null.
   */
  @InjectedFieldSignature("com.torlatra.app.common.integration.BaseAdActivity.mInAppMessageAnalytics")
  public static void injectInAppMessageAnalytics(BaseAdActivity instance,
      EventLogger inAppMessageAnalytics) {
    instance.mInAppMessageAnalytics = inAppMessageAnalytics;
  }

  @InjectedFieldSignature("com.torlatra.app.common.integration.BaseAdActivity.mIterateAnalytics")
  public static void injectIterateAnalytics(BaseAdActivity instance, SurveyManager iterateAnalytics) {
    instance.mIterateAnalytics = iterateAnalytics;
  }

  @InjectedFieldSignature("com.torlatra.app.common.integration.BaseAdActivity.mAdManager")
  public static void injectAdManager(BaseAdActivity instance, TvAdManager adManager) {
    instance.mAdManager = adManager;
  }
}
