/*
 * Supplies the Android Context for the program-list graph by asking ProgramListModule for it on
 * every get() call. The factory keeps no instance of its own, and a null from the module fails in
 * Dagger's provides-null check instead of reaching injection sites.
 */
package app.programlist2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.collections.programlist.injection.ProgramListScope")
@QualifierMetadata
@DaggerGenerated
public final class ContextFactory implements Factory<Context> {
  private final ProgramListModule module;

  public ContextFactory(ProgramListModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(ProgramListModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(ProgramListModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
