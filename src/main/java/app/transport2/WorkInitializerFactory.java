/*
 * Builds the WorkInitializer, the type DefaultScheduler calls to schedule delivery, from a
 * Context, an EventStore, an UptimeClock and a ClockSource. All four are resolved from providers
 * at each get() and passed to TransportModule.provideWorkInitializer.
 */
package app.transport2;

import di.InjectionFactory;
import di.NonNullChecks;

import android.content.Context;

import work.UptimeClock;
import work.WorkInitializer;

import store.EventStore;

import time.ClockSource;

import javax.inject.Provider;

public final class WorkInitializerFactory implements InjectionFactory<WorkInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<EventStore> eventStoreProvider;

  private final Provider<UptimeClock> clockProvider;

  /**
   * Supplies a ClockSource despite its name; the value reaches the module as the guard argument.
   */
  private final Provider<ClockSource> guardProvider;

  public WorkInitializerFactory(Provider<Context> contextProvider,
                                Provider<EventStore> eventStoreProvider,
                                Provider<UptimeClock> clockProvider,
                                Provider<ClockSource> guardProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.clockProvider = clockProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public WorkInitializer get() {
    // Resolution follows argument order, with the context first, so a provider failure stops the
    // chain before the module is called.
    return provideWorkInitializer(contextProvider.get(), eventStoreProvider.get(), clockProvider.get(), guardProvider.get());
  }

  public static WorkInitializerFactory create(Provider<Context> contextProvider,
                                              Provider<EventStore> eventStoreProvider,
                                              Provider<UptimeClock> clockProvider,
                                              Provider<ClockSource> guardProvider) {
    return new WorkInitializerFactory(contextProvider, eventStoreProvider, clockProvider, guardProvider);
  }

  /**
   * A null WorkInitializer from the module fails in NonNullChecks.checkNotNull with the
   * provides-method message instead of being returned.
   */
  public static WorkInitializer provideWorkInitializer(Context context, EventStore eventStore,
                                                       UptimeClock clock, ClockSource guard) {
    return NonNullChecks.checkNotNull(
            TransportModule.provideWorkInitializer(context, eventStore, clock, guard), "Cannot return null from a non-@Nullable @Provides method");
  }
}
