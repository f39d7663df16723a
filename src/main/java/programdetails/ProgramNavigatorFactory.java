package programdetails;

import app.share.ShareIntentLauncher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the ShareIntentLauncher from provideShareUtils; ProgramCoordinatorFactory consumes it.
 */
@ScopeMetadata("com.torlatra.app.details.program.injection.ProgramDetailsScope")
@QualifierMetadata
@DaggerGenerated
public final class ProgramNavigatorFactory implements Factory<ShareIntentLauncher> {
  private final ProgramDetailsModule module;

  public ProgramNavigatorFactory(ProgramDetailsModule module) {
    this.module = module;
  }

  @Override
  public ShareIntentLauncher get() {
    return provideNavigator(module);
  }

  public static ProgramNavigatorFactory create(ProgramDetailsModule module) {
    return new ProgramNavigatorFactory(module);
  }

  public static ShareIntentLauncher provideNavigator(ProgramDetailsModule module) {
    // The null check makes a missing share utility fail when it is injected rather than when it is
    // first used.
    return Preconditions.checkNotNullFromProvides(module.provideShareUtils());
  }
}
