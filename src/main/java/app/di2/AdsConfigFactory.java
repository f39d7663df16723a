/*
 * Supplies a SurveyManager for dependency injection by delegating to AdModule.provideAdTracker.
 * The constructor stores the module and one Provider per input. get() resolves those providers at
 * call time and hands the results to the static provideAdsConfig, which calls the module and
 * rejects a null result. create() and the public constructor build the same object. The static
 * method can also be called directly when the inputs are already in hand.
 */
package app.di2;

import app.survey.SurveyManager;

import programdetails.DetailsProgramModule;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.torlatra.app.account.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import debug.DebugRepository;

import java.util.Map;

import javax.inject.Provider;

/**
 * Factory for the SurveyManager, which takes six dependencies; this data type is
 * programdetails.DetailsProgramModule, not the catalog one.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.components.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdsConfigFactory implements Factory<SurveyManager> {
  // The module instance whose provideAdTracker method builds the object; it is held here, not
  // created.
  private final AdModule module;

  private final Provider<DetailsProgramModule> dataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<Map<String, String>> headersProvider;

  private final Provider<DebugRepository> debugRepositoryProvider;

  private final Provider<AccountManager> accountProvider;

  public AdsConfigFactory(AdModule module, Provider<DetailsProgramModule> dataProvider,
      Provider<Context> contextProvider, Provider<FragmentManager> fragmentManagerProvider,
      Provider<Map<String, String>> headersProvider, Provider<DebugRepository> debugRepositoryProvider,
      Provider<AccountManager> accountProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.headersProvider = headersProvider;
    this.debugRepositoryProvider = debugRepositoryProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public SurveyManager get() {
    // Every call resolves all six providers again, so no instance is kept between calls. Any reuse
    // depends on what each Provider itself returns.
    return provideAdsConfig(module, dataProvider.get(), contextProvider.get(), fragmentManagerProvider.get(), headersProvider.get(), debugRepositoryProvider.get(), accountProvider.get());
  }

  public static AdsConfigFactory create(AdModule module,
      Provider<DetailsProgramModule> dataProvider, Provider<Context> contextProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<Map<String, String>> headersProvider, Provider<DebugRepository> debugRepositoryProvider,
      Provider<AccountManager> accountProvider) {
    return new AdsConfigFactory(module, dataProvider, contextProvider, fragmentManagerProvider, headersProvider, debugRepositoryProvider, accountProvider);
  }

  public static SurveyManager provideAdsConfig(AdModule instance, DetailsProgramModule data,
      Context context, FragmentManager fragmentManager, Map<String, String> headers,
      DebugRepository debugRepository, AccountManager account) {
    // checkNotNullFromProvides returns the value unchanged, or throws a NullPointerException when
    // the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdTracker(context, fragmentManager, headers, debugRepository, account));
  }
}
