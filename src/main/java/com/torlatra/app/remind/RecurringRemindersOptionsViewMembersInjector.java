/*
 * Fills RecurringRemindersOptionsView's five injected fields from providers. injectMembers asks
 * each provider for a value, in the order remind manager, favorites, account manager, analytics,
 * pulse tracker, and hands it to the matching static setter, which writes the package-private
 * field directly. The view calls this during inflateLayout, right after its children are inflated,
 * so the fields are set before onAttachedToWindow, onCheckedChanged or update read them.
 */
package com.torlatra.app.remind;

import app.analytics2.AnalyticsTracker;

import app.favorites2.FavoritesRepository;

import com.torlatra.app.account.AccountManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import tracking.Analytics;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecurringRemindersOptionsViewMembersInjector implements MembersInjector<RecurringRemindersOptionsView> {

  // One provider per injected field; none is called until injectMembers runs.
  private final Provider<RemindManager2> remindManagerProvider;

  private final Provider<FavoritesRepository> favManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> pulseProvider;

  public RecurringRemindersOptionsViewMembersInjector(Provider<RemindManager2> remindManagerProvider,
      Provider<FavoritesRepository> favManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> pulseProvider) {
    // The constructor only keeps the providers, so no dependency is created until a view is
    // injected.
    this.remindManagerProvider = remindManagerProvider;
    this.favManagerProvider = favManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.pulseProvider = pulseProvider;
  }

  // Each static setter writes its field directly and can be called without a provider instance.
  @InjectedFieldSignature("com.torlatra.app.remind.RecurringRemindersOptionsView.mRemindManager")
  public static void injectRemindManager(RecurringRemindersOptionsView instance,
      RemindManager2 remindManager) {
    instance.mRemindManager = remindManager;
  }

  @InjectedFieldSignature("com.torlatra.app.remind.RecurringRemindersOptionsView.mFavManager")
  public static void injectFavManager(RecurringRemindersOptionsView instance,
      FavoritesRepository favManager) {
    instance.mFavManager = favManager;
  }

  @InjectedFieldSignature("com.torlatra.app.remind.RecurringRemindersOptionsView.mAccountManager")
  public static void injectAccountManager(RecurringRemindersOptionsView instance,
      AccountManager accountManager) {
    instance.mAccountManager = accountManager;
  }

  @InjectedFieldSignature("com.torlatra.app.remind.RecurringRemindersOptionsView.analytics")
  public static void injectAnalytics(RecurringRemindersOptionsView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.torlatra.app.remind.RecurringRemindersOptionsView.pulse")
  public static void injectPulse(RecurringRemindersOptionsView instance, AnalyticsTracker pulse) {
    instance.pulse = pulse;
  }

  @Override
  public void injectMembers(RecurringRemindersOptionsView instance) {
    // The remind manager is set first, though none of the setters depends on another, so the order
    // has no effect on the values.
    injectRemindManager(instance, remindManagerProvider.get());
    injectFavManager(instance, favManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPulse(instance, pulseProvider.get());
  }
}
