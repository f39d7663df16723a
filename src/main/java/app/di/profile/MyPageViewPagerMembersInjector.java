/*
 * Fills the two analytics fields of a MyPageViewPagerFragment from Dagger providers. injectMembers
 * asks each provider once per call and hands the values to the static setters, which can also be
 * called directly with values already at hand.
 */
package app.di.profile;

import app.analytics2.AnalyticsTracker;

import app.mypage.MyPageViewPagerFragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import tracking.Analytics;

@QualifierMetadata
@DaggerGenerated
public final class MyPageViewPagerMembersInjector implements MembersInjector<MyPageViewPagerFragment> {
  private final Provider<AnalyticsTracker> pulseProvider;

  private final Provider<Analytics> analyticsProvider;

  public MyPageViewPagerMembersInjector(Provider<AnalyticsTracker> pulseProvider,
      Provider<Analytics> analyticsProvider) {
    this.pulseProvider = pulseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MyPageViewPagerFragment instance) {
    // Each provider is queried per injected instance, not once in the constructor; pulse is set
    // before analytics.
    injectPulse(instance, pulseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
  @InjectedFieldSignature("app.mypage.MyPageViewPagerFragment.pulse")
  public static void injectPulse(MyPageViewPagerFragment instance, AnalyticsTracker pulse) {
    // The field is written directly from another package, so it must be public.
    instance.pulse = pulse;
  }

  @InjectedFieldSignature("app.mypage.MyPageViewPagerFragment.analytics")
  public static void injectAnalytics(MyPageViewPagerFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
