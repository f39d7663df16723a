/*
 * Dagger members injector for NotLoggedInDialogFragment with the same shape as the login wall
 * injector: injectMembers pulls an AccountManager from the provider and assigns it to the
 * fragment's accountManager field through the static helper.
 */
package app.login;

import com.torlatra.app.account.AccountManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import notloggedin.NotLoggedInDialogFragment;

@DaggerGenerated
@QualifierMetadata
public final class NotLoggedInDialogFragment_MembersInjector implements MembersInjector<NotLoggedInDialogFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  public NotLoggedInDialogFragment_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(NotLoggedInDialogFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * The annotation records which field the static method writes, and the direct assignment means
   * that field cannot be private.
   */
  @InjectedFieldSignature("com.torlatra.app.features.notloggedin.NotLoggedInDialogFragment.accountManager")
  public static void injectAccountManager(NotLoggedInDialogFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
