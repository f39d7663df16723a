/*
 * Supplies SearchState inside SearchScope by calling the module's provideNavigator, which takes no
 * arguments. get forwards to the static provideSearchState, which rejects a null result.
 */
package app.injection.search;

import search.contract.SearchState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.search.injection.SearchScope")
public final class ProvideSearchStateFactory implements Factory<SearchState> {
  private final SearchModule module;
  public ProvideSearchStateFactory(SearchModule module) {
    this.module = module;
  }
  
  @Override
  public SearchState get() {
    return provideSearchState(module);
  }
  
  public static ProvideSearchStateFactory create(SearchModule module) {
    return new ProvideSearchStateFactory(module);
  }
  
  /**
   * Proxies {@link SearchModule#createSearchState()}.
   */
  public static SearchState provideSearchState(SearchModule instance) {
    // Throws NullPointerException if provideNavigator returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
