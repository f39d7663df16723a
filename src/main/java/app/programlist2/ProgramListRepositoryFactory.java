/*
 * Produces the ProgramListRenderer from a ProgramListView. get() resolves the view through
 * sourceProvider, which is the type ProgramListRemoteFactory builds, and passes it to
 * ProgramListModule.provideProgramListRenderer.
 */
package app.programlist2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ui.ProgramListRenderer;
import ui.ProgramListView;

@ScopeMetadata("com.torlatra.app.collections.programlist.injection.ProgramListScope")
@QualifierMetadata
@DaggerGenerated
public final class ProgramListRepositoryFactory implements Factory<ProgramListRenderer> {
  private final ProgramListModule module;

  /**
   * Resolved on each get(), so every renderer is built around whatever view this provider returns
   * at that moment.
   */
  private final Provider<ProgramListView> sourceProvider;

  public ProgramListRepositoryFactory(ProgramListModule module,
      Provider<ProgramListView> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ProgramListRenderer get() {
    return provideRepository(module, sourceProvider.get());
  }

  public static ProgramListRepositoryFactory create(ProgramListModule module,
      Provider<ProgramListView> sourceProvider) {
    return new ProgramListRepositoryFactory(module, sourceProvider);
  }

  /**
   * A null renderer from the module fails here with an exception.
   */
  public static ProgramListRenderer provideRepository(ProgramListModule instance,
      ProgramListView source) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgramListRenderer(source));
  }
}
