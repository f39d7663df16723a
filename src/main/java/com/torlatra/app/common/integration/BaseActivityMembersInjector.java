/*
 * Dagger-generated injector that fills three fields of a BaseActivity: external config settings,
 * account manager and debug repository. The constructor stores one Provider per dependency.
 * injectMembers asks each provider for an instance at injection time, always in the order config,
 * account, debug, and hands each instance to a static setter that assigns the matching field
 * directly. Because the fields are written directly, they must be visible from this package.
 */
package com.torlatra.app.common.integration;

import app.externalconfig.ExternalConfigSettings;

import com.torlatra.app.account.AccountManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import debug.DebugRepository;

@QualifierMetadata
@DaggerGenerated
public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ExternalConfigSettings> mExternalConfigProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<DebugRepository> mDebugRepositoryProvider;

  public BaseActivityMembersInjector(Provider<ExternalConfigSettings> mExternalConfigProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<DebugRepository> mDebugRepositoryProvider) {
    this.mExternalConfigProvider = mExternalConfigProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mDebugRepositoryProvider = mDebugRepositoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<ExternalConfigSettings> mExternalConfigProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<DebugRepository> mDebugRepositoryProvider) {
    return new BaseActivityMembersInjector(mExternalConfigProvider, mAccountManagerProvider, mDebugRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // get() is called on every injection, so whether two activities share an instance depends on
    // the provider's scope.
    injectExternalConfig(instance, mExternalConfigProvider.get());
    injectAccountManager(instance, mAccountManagerProvider.get());
    injectDebugRepository(instance, mDebugRepositoryProvider.get());
  }
  /**
   * The annotation records the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("com.torlatra.app.common.integration.BaseActivity.mExternalConfig")
  public static void injectExternalConfig(BaseActivity instance, ExternalConfigSettings externalConfig) {
    instance.mExternalConfig = externalConfig;
  }

  @InjectedFieldSignature("com.torlatra.app.common.integration.BaseActivity.mAccountManager")
  public static void injectAccountManager(BaseActivity instance, AccountManager accountManager) {
    instance.mAccountManager = accountManager;
  }

  @InjectedFieldSignature("com.torlatra.app.common.integration.BaseActivity.mDebugRepository")
  public static void injectDebugRepository(BaseActivity instance, DebugRepository debugRepository) {
    instance.mDebugRepository = debugRepository;
  }
}
