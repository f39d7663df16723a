/*
 * Produces the ProgramListView by passing a Context to ProgramListModule.provideProgramListView,
 * pulling that Context from its provider on each get() call.
 */
package app.programlist2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ui.ProgramListView;

@ScopeMetadata("com.torlatra.app.collections.programlist.injection.ProgramListScope")
@QualifierMetadata
@DaggerGenerated
public final class ProgramListRemoteFactory implements Factory<ProgramListView> {
  private final ProgramListModule module;

  private final Provider<Context> contextProvider;

  public ProgramListRemoteFactory(ProgramListModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgramListView get() {
    return provideRemote(module, contextProvider.get());
  }

  public static ProgramListRemoteFactory create(ProgramListModule module,
      Provider<Context> contextProvider) {
    return new ProgramListRemoteFactory(module, contextProvider);
  }

  /**
   * Callers that already hold a Context can use this directly. The module is invoked on every
   * call, so no view is cached at this level, and a null view is rejected by Dagger's provides
   * check.
   */
  public static ProgramListView provideRemote(ProgramListModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgramListView(context));
  }
}
