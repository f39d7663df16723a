/*
 * Supplies a DetailsScreenState from the module's providePagingRepository. That method receives
 * the ProgramListsPagingSource provider rather than a single source. get() never calls
 * pagingSourceProvider.get() itself, so no paging source is built here; the module method decides
 * when and how often to ask.
 */
package programlists.injection;

import app.details.ui.DetailsScreenState;
import app.programlists.ProgramListsPagingSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.play.programlists.injection.ProgramListsScope")
@DaggerGenerated
@QualifierMetadata
public final class ProvidePagingRepositoryFactory implements Factory<DetailsScreenState> {
  private final ProgramListsModule module;

  private final Provider<ProgramListsPagingSource> pagingSourceProvider;

  public ProvidePagingRepositoryFactory(ProgramListsModule module,
      Provider<ProgramListsPagingSource> pagingSourceProvider) {
    this.module = module;
    this.pagingSourceProvider = pagingSourceProvider;
  }

  @Override
  public DetailsScreenState get() {
    // The provider itself is passed, so the state object takes a new paging source for each pager.
    return proxyProvidePagingRepository(module, pagingSourceProvider);
  }

  public static DetailsScreenState proxyProvidePagingRepository(ProgramListsModule instance,
      Provider<ProgramListsPagingSource> pagingSource) {
    // The module's result is checked for null here, and a null makes this call throw rather than
    // return.
    return Preconditions.checkNotNullFromProvides(instance.providePagingRepository(pagingSource));
  }

  public static ProvidePagingRepositoryFactory create(ProgramListsModule module,
      Provider<ProgramListsPagingSource> pagingSourceProvider) {
    return new ProvidePagingRepositoryFactory(module, pagingSourceProvider);
  }
}
