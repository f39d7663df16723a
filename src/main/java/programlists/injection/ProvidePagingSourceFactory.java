/*
 * Supplies a ProgramListsPagingSource built by the module's providePagingSource from a
 * ProgramService and a ReminderManager. Each get() resolves both providers and calls the module
 * again, keeping nothing between calls.
 */
package programlists.injection;

import app.programlists.ProgramListsPagingSource;
import app.reminder.ReminderManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import programs.ProgramService;

@ScopeMetadata("com.torlatra.app.play.programlists.injection.ProgramListsScope")
@DaggerGenerated
@QualifierMetadata
public final class ProvidePagingSourceFactory implements Factory<ProgramListsPagingSource> {
  private final ProgramListsModule module;

  private final Provider<ProgramService> programServiceProvider;

  private final Provider<ReminderManager> reminderManagerProvider;

  public ProvidePagingSourceFactory(ProgramListsModule module,
      Provider<ProgramService> programServiceProvider,
      Provider<ReminderManager> reminderManagerProvider) {
    this.module = module;
    this.programServiceProvider = programServiceProvider;
    this.reminderManagerProvider = reminderManagerProvider;
  }

  @Override
  public ProgramListsPagingSource get() {
    // The service is resolved before the reminder manager, and both are fetched before the module
    // method runs.
    return proxyProvidePagingSource(module, programServiceProvider.get(), reminderManagerProvider.get());
  }

  public static ProvidePagingSourceFactory create(ProgramListsModule module,
      Provider<ProgramService> programServiceProvider,
      Provider<ReminderManager> reminderManagerProvider) {
    return new ProvidePagingSourceFactory(module, programServiceProvider, reminderManagerProvider);
  }

  public static ProgramListsPagingSource proxyProvidePagingSource(ProgramListsModule instance,
      ProgramService programService, ReminderManager reminderManager) {
    // Throws a NullPointerException if the module returns no paging source.
    return Preconditions.checkNotNullFromProvides(instance.providePagingSource(programService, reminderManager));
  }
}
