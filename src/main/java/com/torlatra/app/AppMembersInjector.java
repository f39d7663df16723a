/*
 * Sets App's dependencies one field at a time. Each static method writes one supplied object
 * straight into a field of the given App, and its annotation records the target field's signature
 * string. injectMembers is empty, so injection happens only when something calls these static
 * methods.
 */
package com.torlatra.app;

import app.analytics2.AnalyticsTracker;

import app.externalconfig.ExternalConfigSettings;

import consent.TcfRepository;

import com.torlatra.app.account.AccountManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import okhttp3.OkHttpClient;

import featureflags.FeatureFlagManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppMembersInjector implements MembersInjector<App> {
  // Has no body, so passing an App here leaves all six fields as they were.
  @Override
  public void injectMembers(App instance) {
    // fields are set through the static inject methods
  }

  @InjectedFieldSignature("com.torlatra.app.App.mPulseAnalytics")
  public static void injectPulseAnalytics(App instance, AnalyticsTracker pulseAnalytics) {
    // A plain field write with no null check, so a null tracker is stored as is.
    instance.mPulseAnalytics = pulseAnalytics;
  }

  @InjectedFieldSignature("com.torlatra.app.App.mExternalConfig")
  public static void injectExternalConfig(App instance,
      ExternalConfigSettings externalConfig) {
    instance.mExternalConfig = externalConfig;
  }

  @InjectedFieldSignature("com.torlatra.app.App.mTCFRepository")
  public static void injectTcfRepository(App instance, TcfRepository tcfRepository) {
    instance.mTCFRepository = tcfRepository;
  }

  @InjectedFieldSignature("com.torlatra.app.App.accountManager")
  public static void injectAccountManager(App instance,
      AccountManager accountManager) {
    // The AccountManager is stored in App.accountRepository.
    instance.accountRepository = accountManager;
  }

  @InjectedFieldSignature("com.torlatra.app.App.mOkHttpClient")
  public static void injectOkHttpClient(App instance, OkHttpClient okHttpClient) {
    // The client is stored in App.okHttpClient.
    instance.okHttpClient = okHttpClient;
  }

  @InjectedFieldSignature("com.torlatra.app.App.featureFlagsManager")
  public static void injectFeatureFlagsManager(App instance,
      FeatureFlagManager featureFlagsManager) {
    instance.featureFlagsManager = featureFlagsManager;
  }
}
