/*
 * Produces a FragmentService from a FragmentTvService and an AccountManager, each taken from a
 * provider and passed to FragmentModule.provideFragmentService. get() feeds the static
 * provideFragmentService, which can also take ready values. The scope metadata names
 * FragmentScope, but this class keeps no instance itself, so each get() calls both providers and
 * the module again.
 */
package app.di2;

import com.torlatra.app.account.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import fragment.FragmentService;
import service.FragmentTvService;

/**
 * Generated Dagger factory for {@link FragmentService}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.FragmentScope")
public final class FragmentServiceFactory implements Factory<FragmentService> {
  private final FragmentModule module;

  private final Provider<FragmentTvService> serviceProvider;

  private final Provider<AccountManager> accountProvider;

  public FragmentServiceFactory(FragmentModule module, Provider<FragmentTvService> serviceProvider,
      Provider<AccountManager> accountProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public FragmentService get() {
    // The FragmentTvService provider is asked before the AccountManager provider, following Java's
    // left-to-right argument order.
    return provideFragmentService(module, serviceProvider.get(), accountProvider.get());
  }

  public static FragmentServiceFactory create(FragmentModule module,
      Provider<FragmentTvService> serviceProvider, Provider<AccountManager> accountProvider) {
    return new FragmentServiceFactory(module, serviceProvider, accountProvider);
  }

  public static FragmentService provideFragmentService(FragmentModule instance,
      FragmentTvService service, AccountManager account) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentService(service, account));
  }
}
