/*
 * Supplies the reminders LocalSource built by SettingsModule.provideRemindersSettingsRepository
 * from a Converter. get resolves the Converter provider and passes the result through the static
 * provideLocalSource. SessionManagerFactory in turn takes a LocalSource provider.
 */
package app.di2;

import reminders.Converter;
import reminders.LocalSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class LocalSourceFactory implements Factory<LocalSource> {
  private final SettingsModule module;

  private final Provider<Converter> converter;

  public LocalSourceFactory(SettingsModule module, Provider<Converter> converter) {
    this.module = module;
    this.converter = converter;
  }

  public static LocalSourceFactory create(SettingsModule module, Provider<Converter> converter) {
    return new LocalSourceFactory(module, converter);
  }

  public static LocalSource provideLocalSource(SettingsModule instance, Converter converter) {
    // A null return from the module becomes a NullPointerException, so the LocalSource handed on
    // is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideRemindersSettingsRepository(converter));
  }

  @Override
  public LocalSource get() {
    return provideLocalSource(module, converter.get());
  }
}
