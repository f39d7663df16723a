/*
 * Dagger factory that builds a FilterController by reading an AccountManager from its provider and
 * passing it to FragmentModule.provideAccountSource. get() resolves the provider on every call,
 * while the static provideAccountService lets a caller supply the AccountManager directly.
 */
package app.channel.di;

import app.filter.FilterController;

import com.torlatra.app.account.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.filtermanager.injection.FilterPaneScope")
@QualifierMetadata
@DaggerGenerated
public final class FilterPaneAccountFactory implements Factory<FilterController> {
  private final FragmentModule module;

  private final Provider<AccountManager> accountProvider;

  public FilterPaneAccountFactory(FragmentModule module,
      Provider<AccountManager> accountProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
  }

  @Override
  public FilterController get() {
    return provideAccountService(module, accountProvider.get());
  }

  public static FilterPaneAccountFactory create(FragmentModule module,
      Provider<AccountManager> accountProvider) {
    return new FilterPaneAccountFactory(module, accountProvider);
  }

  public static FilterController provideAccountService(FragmentModule instance,
      AccountManager account) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so this provides path never hands null to an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountSource(account));
  }
}
