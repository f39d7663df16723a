/*
 * Supplies a ShareIntentLauncher from the module's provideShareUtils, which takes no arguments, so
 * this factory needs only the module instance.
 */
package programdetails;

import app.share.ShareIntentLauncher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.details.program.injection.ProgramDetailsScope")
@QualifierMetadata
@DaggerGenerated
public final class ProgramNavigatorFactory implements Factory<ShareIntentLauncher> {
  private final DetailsProgramModule module;

  public ProgramNavigatorFactory(DetailsProgramModule module) {
    this.module = module;
  }

  @Override
  public ShareIntentLauncher get() {
    return provideNavigator(module);
  }

  public static ProgramNavigatorFactory create(DetailsProgramModule module) {
    return new ProgramNavigatorFactory(module);
  }

  public static ShareIntentLauncher provideNavigator(DetailsProgramModule module) {
    // Each call asks the module anew and rejects a null result with NullPointerException; no
    // instance is cached in this class.
    return Preconditions.checkNotNullFromProvides(module.provideShareUtils());
  }
}
