package com.torlatra.app.details.broadcast.integration;

import app.analytics2.AnalyticsTracker;

import com.torlatra.app.account.AccountManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Dagger field injector for IxriRixActivity; it assigns fields directly, so those fields
 * must stay non-private.
 */
@QualifierMetadata
@DaggerGenerated
public final class IxriRixActivityMembersInjector implements MembersInjector<IxriRixActivity> {
  private final Provider<AnalyticsTracker> pulseAnalyticsProvider;

  private final Provider<AccountManager> accountRepositoryProvider;

  public IxriRixActivityMembersInjector(Provider<AnalyticsTracker> pulseAnalyticsProvider,
      Provider<AccountManager> accountRepositoryProvider) {
    this.pulseAnalyticsProvider = pulseAnalyticsProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public void injectMembers(IxriRixActivity instance) {
    injectPulseAnalytics(instance, pulseAnalyticsProvider.get());
    injectAccountManager(instance, accountRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.torlatra.app.details.broadcast.integration.IxriRixActivity.pulseAnalytics")
  public static void injectPulseAnalytics(IxriRixActivity instance,
      AnalyticsTracker pulseAnalytics) {
    instance.pulseAnalytics = pulseAnalytics;
  }

  /**
   * The injected AccountManager is stored in the accountRepository field.
   */
  @InjectedFieldSignature("com.torlatra.app.details.broadcast.integration.IxriRixActivity.mAccountManager")
  public static void injectAccountManager(IxriRixActivity instance,
      AccountManager accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
