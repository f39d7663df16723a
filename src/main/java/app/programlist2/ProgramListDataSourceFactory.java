/*
 * Builds the ProgramListNavigator for the program-list graph. get() first resolves a Context from
 * its provider, then hands it to ProgramListModule.provideProgramListNavigator, so the Context
 * binding must be resolvable before this one.
 */
package app.programlist2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import contract.ProgramListNavigator;

@ScopeMetadata("com.torlatra.app.collections.programlist.injection.ProgramListScope")
@QualifierMetadata
@DaggerGenerated
public final class ProgramListDataSourceFactory implements Factory<ProgramListNavigator> {
  private final ProgramListModule module;

  private final Provider<Context> contextProvider;

  public ProgramListDataSourceFactory(ProgramListModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgramListNavigator get() {
    // The Context is fetched on every call, so the scoping of the Context provider decides whether
    // navigators share one Context.
    return provideDataSource(module, contextProvider.get());
  }

  public static ProgramListDataSourceFactory create(ProgramListModule module,
      Provider<Context> contextProvider) {
    return new ProgramListDataSourceFactory(module, contextProvider);
  }

  /**
   * Static entry that skips the providers; a null result from the module raises an exception here
   * rather than being returned.
   */
  public static ProgramListNavigator provideDataSource(ProgramListModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgramListNavigator(context));
  }
}
