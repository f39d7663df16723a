/*
 * Puts the Boolean stream into the graph. Every get() asks the provider for a coordinator and
 * hands it to the static provideLoginStateStream, which calls the module and rejects null. create
 * only wraps the constructor.
 */
package app.di2;

import app.startup.StartupCoordinator;
import io.reactivex.Observable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Supplies an Observable<Boolean> stream derived from the StartupCoordinator through
 * MigrationModule.provideStartupState.
 */
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class BooleanStreamFactory implements Factory<Observable<Boolean>> {
  private final MigrationModule module;

  private final Provider<StartupCoordinator> accountProvider;

  public BooleanStreamFactory(MigrationModule module,
      Provider<StartupCoordinator> accountProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
  }

  @Override
  public Observable<Boolean> get() {
    // Each call returns whatever Observable the module produces for the coordinator it is given.
    // This factory neither shares nor caches the stream between calls.
    return provideLoginStateStream(module, accountProvider.get());
  }

  public static BooleanStreamFactory create(MigrationModule module,
      Provider<StartupCoordinator> accountProvider) {
    return new BooleanStreamFactory(module, accountProvider);
  }

  public static Observable<Boolean> provideLoginStateStream(MigrationModule instance,
      StartupCoordinator account) {
    // checkNotNullFromProvides throws a NullPointerException if provideStartupState returns null,
    // so consumers always get an Observable object to subscribe to.
    return Preconditions.checkNotNullFromProvides(instance.provideStartupState(account));
  }
}
