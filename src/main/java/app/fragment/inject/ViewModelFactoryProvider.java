/*
 * Supplies the ViewModelProvider.Factory that FragmentModule.provideViewModelFactory builds from
 * four inputs: a ProgramListingRepository, a StateHolder, a DetailActionListener and a
 * ProgramInfo. Each input comes from its own provider. StateHolderFactory,
 * DetailActionListenerFactory and ProgramInfoFactory each produce one of those types. get() reads
 * all four providers on every call and passes their values to the static provide method in
 * constructor order. As a result, this class asks the module again on each call and keeps no
 * factory of its own.
 */
package app.fragment.inject;

import androidx.lifecycle.ViewModelProvider;

import callbacks.DetailActionListener;
import callbacks.ProgramInfo;
import callbacks.StateHolder;

import com.torlatra.app.core.repository.ProgramListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.play.filtered.injection.PlayStartFilteredScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  private final FragmentModule module;

  private final Provider<ProgramListingRepository> repositoryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DetailActionListener> detailActionListenerProvider;

  private final Provider<ProgramInfo> programInfoProvider;

  public ViewModelFactoryProvider(FragmentModule module,
      Provider<ProgramListingRepository> repositoryProvider,
      Provider<StateHolder> stateHolderProvider, Provider<DetailActionListener> detailActionListenerProvider,
      Provider<ProgramInfo> programInfoProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.detailActionListenerProvider = detailActionListenerProvider;
    this.programInfoProvider = programInfoProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The argument order must match the parameters of provideViewModelFactory. The repository,
    // state holder, listener and program info are distinct types, so a mix-up fails to compile
    // instead of passing values to the wrong parameter.
    return provideViewModelFactory(module, repositoryProvider.get(), stateHolderProvider.get(),
        detailActionListenerProvider.get(), programInfoProvider.get());
  }

  public static ViewModelFactoryProvider create(FragmentModule module,
      Provider<ProgramListingRepository> repositoryProvider,
      Provider<StateHolder> stateHolderProvider, Provider<DetailActionListener> detailActionListenerProvider,
      Provider<ProgramInfo> programInfoProvider) {
    return new ViewModelFactoryProvider(module, repositoryProvider, stateHolderProvider, detailActionListenerProvider, programInfoProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(FragmentModule instance,
      ProgramListingRepository repository, StateHolder stateHolder, DetailActionListener detailActionListener,
      ProgramInfo programInfo) {
    // Throws if the module's provideViewModelFactory returns null, so callers never get a null
    // ViewModelProvider.Factory.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(repository, stateHolder, detailActionListener, programInfo));
  }
}
