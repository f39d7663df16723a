/*
 * Dagger MembersInjector for SettingsFragment: it keeps two Providers, and on injectMembers it
 * fetches a PushSettingsInteractor and an AccountManager and writes them into the fragment's
 * @Inject fields.
 */
package app.settings;

import app.push.PushSettingsInteractor;

import com.torlatra.app.account.AccountManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<PushSettingsInteractor> mPushSettingsInteractorProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  public SettingsFragmentMembersInjector(
      Provider<PushSettingsInteractor> mPushSettingsInteractorProvider,
      Provider<AccountManager> mAccountManagerProvider) {
    this.mPushSettingsInteractorProvider = mPushSettingsInteractorProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  /**
   * Each call asks both providers again, interactor first; whether the same instances come back
   * depends on how the bindings are scoped.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectPushSettingsInteractor(instance, mPushSettingsInteractorProvider.get());
    injectAccountManager(instance, mAccountManagerProvider.get());
  }

  /**
   * These static setters assign one field directly, with no null check, so a single field can be
   * set without the providers.
   */
  @InjectedFieldSignature("com.torlatra.app.ui.fragments.settings.SettingsFragment.mPushSettingsInteractor")
  public static void injectPushSettingsInteractor(SettingsFragment instance,
      PushSettingsInteractor pushSettingsInteractor) {
    instance.mPushSettingsInteractor = pushSettingsInteractor;
  }

  @InjectedFieldSignature("com.torlatra.app.ui.fragments.settings.SettingsFragment.mAccountManager")
  public static void injectAccountManager(SettingsFragment instance,
      AccountManager accountManager) {
    instance.mAccountManager = accountManager;
  }
}
