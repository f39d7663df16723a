/*
 * Fills BroadcastDetailsActivity's two injected fields. injectMembers takes one analytics tracker
 * and one account manager from their providers and passes each to a static setter that assigns the
 * field directly. The static setters can also be called on their own with ready values.
 */
package com.torlatra.app.details.broadcast.integration;

import app.analytics2.AnalyticsTracker;

import com.torlatra.app.account.AccountManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Dagger field injector for BroadcastDetailsActivity; it assigns fields directly, so those fields
 * must stay non-private.
 */
@QualifierMetadata
@DaggerGenerated
public final class BroadcastDetailsActivityMembersInjector implements MembersInjector<BroadcastDetailsActivity> {
  private final Provider<AnalyticsTracker> pulseAnalyticsProvider;

  private final Provider<AccountManager> accountRepositoryProvider;

  public BroadcastDetailsActivityMembersInjector(Provider<AnalyticsTracker> pulseAnalyticsProvider,
      Provider<AccountManager> accountRepositoryProvider) {
    this.pulseAnalyticsProvider = pulseAnalyticsProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public void injectMembers(BroadcastDetailsActivity instance) {
    // Each provider is asked again on every injectMembers call; whether that returns a new
    // instance or a shared one depends on the binding's scope. The tracker is set before the
    // account manager, and neither setter reads the other field.
    injectPulseAnalytics(instance, pulseAnalyticsProvider.get());
    injectAccountManager(instance, accountRepositoryProvider.get());
  }

  /**
   * The signature string records which field this setter writes.
   */
  @InjectedFieldSignature("com.torlatra.app.details.broadcast.integration.BroadcastDetailsActivity.pulseAnalytics")
  public static void injectPulseAnalytics(BroadcastDetailsActivity instance,
      AnalyticsTracker pulseAnalytics) {
    instance.pulseAnalytics = pulseAnalytics;
  }

  /**
   * The injected AccountManager is stored in the accountRepository field.
   */
  @InjectedFieldSignature("com.torlatra.app.details.broadcast.integration.BroadcastDetailsActivity.mAccountManager")
  public static void injectAccountManager(BroadcastDetailsActivity instance,
      AccountManager accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
