/*
 * Supplies a reminders Converter made by SettingsModule.provideRemindersSettingsDatabase from a
 * ReminderStore. get resolves the ReminderStore provider and passes the result through the static
 * provideConverter, which rejects a null module result.
 */
package app.di2;

import reminders.Converter;

import app.broadcast.store.ReminderStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ConverterFactory implements Factory<Converter> {
  private final SettingsModule module;

  /**
   * Resolved anew on every get call. The Converter type produced here is the one
   * LocalSourceFactory takes for provideRemindersSettingsRepository.
   */
  private final Provider<ReminderStore> source;

  public ConverterFactory(SettingsModule module, Provider<ReminderStore> source) {
    this.module = module;
    this.source = source;
  }

  public static ConverterFactory create(SettingsModule module, Provider<ReminderStore> source) {
    return new ConverterFactory(module, source);
  }

  public static Converter provideConverter(SettingsModule instance, ReminderStore source) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemindersSettingsDatabase(source));
  }

  @Override
  public Converter get() {
    return provideConverter(module, source.get());
  }
}
