/*
 * Creates DefaultScheduler instances from five providers: the executor, backend registry, work
 * initializer, event store and scheduling guard. The constructor and create only store the
 * providers, and nothing is resolved until get(). get() resolves every provider and calls
 * newInstance, which is a plain constructor call, so each get() yields a fresh scheduler built
 * from whatever the providers hand back.
 */
package app.transport2;

import backends.BackendRegistry;

import di.InjectionFactory;

import work.WorkInitializer;

import store.EventStore;

import synchronization.SchedulingGuard;

import javax.inject.Provider;

public final class DefaultSchedulerFactory implements InjectionFactory<DefaultScheduler> {
  /**
   * This is the executor on which DefaultScheduler runs each scheduling task.
   */
  private final Provider<java.util.concurrent.Executor> executorProvider;

  private final Provider<BackendRegistry> backendRegistryProvider;

  private final Provider<WorkInitializer> workInitializerProvider;

  private final Provider<EventStore> eventStoreProvider;

  private final Provider<SchedulingGuard> guardProvider;

  public DefaultSchedulerFactory(
          Provider<java.util.concurrent.Executor> executorProvider,
          Provider<BackendRegistry> backendRegistryProvider,
          Provider<WorkInitializer> workInitializerProvider,
          Provider<EventStore> eventStoreProvider,
          Provider<SchedulingGuard> guardProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.workInitializerProvider = workInitializerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public DefaultScheduler get() {
    // Providers are asked in constructor-parameter order; if one throws, the later ones are never
    // resolved and no scheduler is built.
    return newInstance(
            executorProvider.get(),
            backendRegistryProvider.get(),
            workInitializerProvider.get(),
            eventStoreProvider.get(),
            guardProvider.get());
  }

  public static DefaultSchedulerFactory create(
          Provider<java.util.concurrent.Executor> executorProvider,
          Provider<BackendRegistry> backendRegistryProvider,
          Provider<WorkInitializer> workInitializerProvider,
          Provider<EventStore> eventStoreProvider,
          Provider<SchedulingGuard> guardProvider) {
    return new DefaultSchedulerFactory(
            executorProvider,
            backendRegistryProvider,
            workInitializerProvider,
            eventStoreProvider,
            guardProvider);
  }

  /**
   * Lets callers with ready dependencies build a scheduler without providers; the argument order
   * must match DefaultScheduler's constructor.
   */
  public static DefaultScheduler newInstance(
          java.util.concurrent.Executor executor,
          BackendRegistry backendRegistry,
          WorkInitializer workInitializer,
          EventStore eventStore,
          SchedulingGuard guard) {
    return new DefaultScheduler(
            executor, backendRegistry, workInitializer, eventStore, guard);
  }
}
