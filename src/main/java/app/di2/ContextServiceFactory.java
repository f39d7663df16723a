/*
 * Builds the MigrationService from a Context, MigrationModules and an AccountMigration through
 * MigrationModule.provideMigrationService. get() resolves the three providers left to right and
 * passes the values to the static provideContextService, which makes the module call and checks
 * the result for null. MigrationModules is the type CompositeServiceFactory produces, and
 * MigrationService is one of the inputs to ApplicationRepositoryFactory.
 */
package app.di2;

import android.content.Context;

import migration.AccountMigration;
import migration.MigrationModules;
import migration.MigrationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ContextServiceFactory implements Factory<MigrationService> {
  private final MigrationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MigrationModules> dependency1Provider;

  private final Provider<AccountMigration> dependency2Provider;

  public ContextServiceFactory(MigrationModule module, Provider<Context> contextProvider,
      Provider<MigrationModules> dependency1Provider,
      Provider<AccountMigration> dependency2Provider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dependency1Provider = dependency1Provider;
    this.dependency2Provider = dependency2Provider;
  }

  @Override
  public MigrationService get() {
    // The Context is fetched first, then MigrationModules, then AccountMigration. An exception
    // from any provider stops the build before the module is called.
    return provideContextService(module, contextProvider.get(), dependency1Provider.get(), dependency2Provider.get());
  }

  public static ContextServiceFactory create(MigrationModule module,
      Provider<Context> contextProvider, Provider<MigrationModules> dependency1Provider,
      Provider<AccountMigration> dependency2Provider) {
    return new ContextServiceFactory(module, contextProvider, dependency1Provider, dependency2Provider);
  }

  public static MigrationService provideContextService(MigrationModule instance, Context context,
      MigrationModules dependency1, AccountMigration dependency2) {
    // checkNotNullFromProvides throws a NullPointerException when provideMigrationService returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideMigrationService(context, dependency1, dependency2));
  }
}
