/*
 * Fills BroadcastRemindButton's three injected fields from providers; injectMembers takes one
 * value from each provider in the order remind manager, analytics, pulse tracker and hands it to
 * the matching static setter.
 */
package com.torlatra.app.remind;

import app.analytics2.AnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import tracking.Analytics;

@QualifierMetadata
@DaggerGenerated
public final class BroadcastRemindButtonMembersInjector implements MembersInjector<BroadcastRemindButton> {

  /**
   * Each provider is asked for a value on every injectMembers call, not once at construction.
   */
  private final Provider<RemindManager2> remindManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> pulseProvider;

  public BroadcastRemindButtonMembersInjector(Provider<RemindManager2> remindManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<AnalyticsTracker> pulseProvider) {
    this.remindManagerProvider = remindManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.pulseProvider = pulseProvider;
  }

  /**
   * The static setters write package-private fields directly, so they also work without a provider
   * instance.
   */
  @InjectedFieldSignature("com.torlatra.app.remind.BroadcastRemindButton.mRemindManager")
  public static void injectRemindManager(BroadcastRemindButton instance,
      RemindManager2 remindManager) {
    instance.mRemindManager = remindManager;
  }

  @InjectedFieldSignature("com.torlatra.app.remind.BroadcastRemindButton.mAnalytics")
  public static void injectAnalytics(BroadcastRemindButton instance, Analytics analytics) {
    instance.mAnalytics = analytics;
  }

  @InjectedFieldSignature("com.torlatra.app.remind.BroadcastRemindButton.mPulse")
  public static void injectPulse(BroadcastRemindButton instance, AnalyticsTracker pulse) {
    instance.mPulse = pulse;
  }

  @Override
  public void injectMembers(BroadcastRemindButton instance) {
    // Runs from the button's constructor through App.appComponent(context).inject, so the fields
    // are set before attach or click handling reads them.
    injectRemindManager(instance, remindManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPulse(instance, pulseProvider.get());
  }
}
