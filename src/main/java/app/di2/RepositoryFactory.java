/*
 * Creates a TagSyncManager from the TV API interface, the AccountManager and a ReminderManager
 * using ProfileModule.provideProfileService. On each get the three providers are asked in order:
 * API, then account, then reminder manager. Their results go straight to the module, whose result
 * must be non-null.
 */
package app.di2;

import com.torlatra.app.account.AccountManager;
import com.torlatra.app.api.v2.TvApiInterface;

import app.reminder.ReminderManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import tags.TagSyncManager;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryFactory implements Factory<TagSyncManager> {
  private final ProfileModule module;

  private final Provider<TvApiInterface> tvApiProvider;

  private final Provider<AccountManager> accountProvider;

  /**
   * Holds the ReminderManager provider, which feeds the module's third parameter.
   */
  private final Provider<ReminderManager> cacheProvider;

  public RepositoryFactory(ProfileModule module, Provider<TvApiInterface> tvApiProvider,
      Provider<AccountManager> accountProvider, Provider<ReminderManager> cacheProvider) {
    this.module = module;
    this.tvApiProvider = tvApiProvider;
    this.accountProvider = accountProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TagSyncManager get() {
    // If any provider throws, the call aborts before the module runs, and the later providers are
    // not asked.
    return provide(module, tvApiProvider.get(), accountProvider.get(), cacheProvider.get());
  }

  public static RepositoryFactory create(ProfileModule module, Provider<TvApiInterface> tvApiProvider,
      Provider<AccountManager> accountProvider, Provider<ReminderManager> cacheProvider) {
    return new RepositoryFactory(module, tvApiProvider, accountProvider, cacheProvider);
  }

  public static TagSyncManager provide(ProfileModule instance, TvApiInterface tvApi,
      AccountManager account, ReminderManager cache) {
    // A null from provideProfileService raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileService(tvApi, account, cache));
  }
}
