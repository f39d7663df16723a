/*
 * Supplies the ReminderManager from AppModule.provideConfigProvider, needing only the module
 * instance. get() delegates to the static provideSessionService, which makes the call and rejects
 * null.
 */
package app.di2;

import app.reminder.ReminderManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionServiceFactory implements Factory<ReminderManager> {
  private final AppModule module;

  public SessionServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ReminderManager get() {
    // Every call goes back to the module; no manager is kept here.
    return provideSessionService(module);
  }

  public static SessionServiceFactory create(AppModule module) {
    return new SessionServiceFactory(module);
  }

  public static ReminderManager provideSessionService(AppModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigProvider());
  }
}
