/*
 * Supplies a PresetApi by passing a Retrofit instance to ModulesModule.provideModulesApi. The
 * constructor and create only store the module and the Retrofit provider. get resolves Retrofit
 * and delegates to the static provideAccountApi, which callers that already hold both values can
 * also call directly.
 */
package app.di2;

import app.modules.PresetApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class AccountApiFactory implements Factory<PresetApi> {
  private final ModulesModule module;

  private final Provider<Retrofit> retrofit;

  public AccountApiFactory(ModulesModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static AccountApiFactory create(ModulesModule module, Provider<Retrofit> retrofit) {
    return new AccountApiFactory(module, retrofit);
  }

  public static PresetApi provideAccountApi(ModulesModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // the PresetApi handed out is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideModulesApi(retrofit));
  }

  @Override
  public PresetApi get() {
    return provideAccountApi(module, retrofit.get());
  }
}
