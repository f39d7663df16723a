/*
 * Supplies the Context held by a ProgramListsModule. It reads the Context through getContext on
 * each get() call and needs no other dependency.
 */
package programlists.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.play.programlists.injection.ProgramListsScope")
@DaggerGenerated
@QualifierMetadata
public final class ProvideContextFactory implements Factory<Context> {
  private final ProgramListsModule module;

  public ProvideContextFactory(ProgramListsModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ProvideContextFactory create(ProgramListsModule module) {
    return new ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(ProgramListsModule instance) {
    // A null context from the module fails here with a NullPointerException instead of being
    // handed out.
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
