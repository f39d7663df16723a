/*
 * Supplies a DebugSettingsDecorator by handing a DebugSettingsRepository to
 * AppModule.provideDebugSettingsRepository. The constructor and create only store the module and
 * the repository provider. get resolves the repository and calls the static provideDebugSettings,
 * which also serves callers that already hold both values.
 */
package app.di2;

import com.torlatra.app.repository.debugsetting.DebugSettingsDecorator;
import com.torlatra.app.repository.debugsetting.DebugSettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class DebugSettingsFactory implements Factory<DebugSettingsDecorator> {
  private final AppModule component;

  private final Provider<DebugSettingsRepository> debugSettingsRepository;

  public DebugSettingsFactory(AppModule component,
      Provider<DebugSettingsRepository> debugSettingsRepository) {
    this.component = component;
    this.debugSettingsRepository = debugSettingsRepository;
  }

  public static DebugSettingsFactory create(AppModule component,
      Provider<DebugSettingsRepository> debugSettingsRepository) {
    return new DebugSettingsFactory(component, debugSettingsRepository);
  }

  public static DebugSettingsDecorator provideDebugSettings(AppModule instance,
      DebugSettingsRepository debugSettingsRepository) {
    // The module method is named for a repository, but its result is the decorator type; a null
    // return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDebugSettingsRepository(debugSettingsRepository));
  }

  @Override
  public DebugSettingsDecorator get() {
    return provideDebugSettings(component, debugSettingsRepository.get());
  }
}
