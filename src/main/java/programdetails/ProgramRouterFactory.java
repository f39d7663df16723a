/*
 * Supplies the StateStore for program details straight from the module's provideDetailsStore; it
 * has no dependencies beyond the module itself.
 */
package programdetails;

import app.contracts.StateStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.details.program.injection.ProgramDetailsScope")
@QualifierMetadata
@DaggerGenerated
public final class ProgramRouterFactory implements Factory<StateStore> {
  private final DetailsProgramModule module;

  public ProgramRouterFactory(DetailsProgramModule module) {
    this.module = module;
  }

  @Override
  public StateStore get() {
    return provideRouter(module);
  }

  public static ProgramRouterFactory create(DetailsProgramModule module) {
    return new ProgramRouterFactory(module);
  }

  public static StateStore provideRouter(DetailsProgramModule module) {
    // A null store from the module is rejected with NullPointerException; each call invokes the
    // module again rather than reusing a result.
    return Preconditions.checkNotNullFromProvides(module.provideDetailsStore());
  }
}
