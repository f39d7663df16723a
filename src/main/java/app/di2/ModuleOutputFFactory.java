/*
 * Builds ContentSettings from the TV API interface and the AccountManager via
 * CoreModule.provideContentSettings. Each get pulls both dependencies from their providers, API
 * first and then account, and rejects a null result.
 */
package app.di2;

import com.torlatra.app.account.AccountManager;
import com.torlatra.app.api.v2.TvApiInterface;

import content.ContentSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ModuleOutputFFactory implements Factory<ContentSettings> {
  private final CoreModule module;

  /**
   * The feed, tag sync and device registrar factories take the same dependency type. Here it is
   * the module's first argument.
   */
  private final Provider<TvApiInterface> tvApiProvider;

  private final Provider<AccountManager> accountProvider;

  public ModuleOutputFFactory(CoreModule module, Provider<TvApiInterface> tvApiProvider,
      Provider<AccountManager> accountProvider) {
    this.module = module;
    this.tvApiProvider = tvApiProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public ContentSettings get() {
    // Both providers are asked on every call. If either throws, the module is never reached.
    return provide(module, tvApiProvider.get(), accountProvider.get());
  }

  public static ModuleOutputFFactory create(CoreModule module,
      Provider<TvApiInterface> tvApiProvider, Provider<AccountManager> accountProvider) {
    return new ModuleOutputFFactory(module, tvApiProvider, accountProvider);
  }

  public static ContentSettings provide(CoreModule instance, TvApiInterface tvApi,
      AccountManager account) {
    // The module method takes the API before the account, which matches the order in which get
    // reads the fields.
    return Preconditions.checkNotNullFromProvides(instance.provideContentSettings(tvApi, account));
  }
}
