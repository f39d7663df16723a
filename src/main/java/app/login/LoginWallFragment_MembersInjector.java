/*
 * Dagger members injector that fills the accountManager field of a LoginWallFragment:
 * injectMembers takes a value from the provider on each call and hands it to the static
 * injectAccountManager, which assigns the field directly, so that field must not be private.
 */
package app.login;

import com.torlatra.app.account.AccountManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import notloggedin.LoginWallFragment;

@DaggerGenerated
@QualifierMetadata
public final class LoginWallFragment_MembersInjector implements MembersInjector<LoginWallFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  public LoginWallFragment_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(LoginWallFragment instance) {
    // The provider is asked for the value each time an instance is injected, not when this
    // injector is built.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  @InjectedFieldSignature("com.torlatra.app.features.notloggedin.LoginWallFragment.accountManager")
  public static void injectAccountManager(LoginWallFragment instance, AccountManager accountManager) 
      {
    instance.accountManager = accountManager;
  }
}
