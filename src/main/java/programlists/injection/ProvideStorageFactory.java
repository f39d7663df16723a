/*
 * Supplies a DetailsViewFactory from the module's provideStorage, which takes a Context. Each
 * get() fetches the context from its provider and passes it to the module. It throws if the module
 * returns null.
 */
package programlists.injection;

import android.content.Context;

import app.details.ui.DetailsViewFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.play.programlists.injection.ProgramListsScope")
@DaggerGenerated
@QualifierMetadata
public final class ProvideStorageFactory implements Factory<DetailsViewFactory> {
  private final ProgramListsModule module;

  private final Provider<Context> contextProvider;

  public ProvideStorageFactory(ProgramListsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DetailsViewFactory get() {
    return proxyProvideStorage(module, contextProvider.get());
  }

  public static DetailsViewFactory proxyProvideStorage(ProgramListsModule instance,
      Context context) {
    // The null check covers only the module's result; the context is passed through as the
    // provider returned it.
    return Preconditions.checkNotNullFromProvides(instance.provideStorage(context));
  }

  public static ProvideStorageFactory create(ProgramListsModule module,
      Provider<Context> contextProvider) {
    return new ProvideStorageFactory(module, contextProvider);
  }
}
