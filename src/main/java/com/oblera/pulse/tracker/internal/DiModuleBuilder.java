/*
 * Builds the tracker's dependency-injection graph once, at construction, from an environment and
 * two handler wrappers, then exposes managers and clients through getters that each delegate to
 * one module's provide method. Modules are created in dependency order, since every constructor
 * argument must already be assigned. Because the fields are blank finals, the compiler rejects
 * reading one before its assignment, so a reordering that breaks this does not compile. Whether
 * repeated getter calls return the same instance is decided inside each module.
 */
package com.oblera.pulse.tracker.internal;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.config.ConfigurationDiModule;
import com.oblera.pulse.tracker.internal.config.ConfigurationManager;
import com.oblera.pulse.tracker.internal.config.ConfigurationRefreshManager;
import com.oblera.pulse.tracker.internal.consents.client.ConsentsClient;
import com.oblera.pulse.tracker.internal.consents.client.ConsentsClientDiModule;
import com.oblera.pulse.tracker.internal.consents.manager.ConsentsManagerDiModule;
import com.oblera.pulse.tracker.internal.event.client.EventClient;
import com.oblera.pulse.tracker.internal.event.client.EventClientDiModule;
import com.oblera.pulse.tracker.internal.event.dispatcher.DispatchManager;
import com.oblera.pulse.tracker.internal.event.dispatcher.DispatcherDiModule;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClient;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClientDiModule;
import com.oblera.pulse.tracker.internal.identity.livedata.LiveDataDiModule;
import com.oblera.pulse.tracker.internal.identity.livedata.LiveDataManager;
import com.oblera.pulse.tracker.internal.identity.manager.CisRefreshManager;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationDiModule;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.identity.refreshmanager.CisRefreshDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;
import com.oblera.pulse.tracker.internal.startup.StartupDiModule;
import com.oblera.pulse.tracker.internal.startup.StartupManager;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule;

class DiModuleBuilder {
    private final PulseEnvironmentDiModule pulseEnvironmentDiModule;
    private final ThreadsDiModule threadsDiModule;
    private final ConfigurationDiModule configurationDiModule;
    private final EventClientDiModule eventClientDiModule;
    private final DispatcherDiModule dispatcherDiModule;
    private final LiveDataDiModule liveDataDiModule;
    private final ConsentsManagerDiModule consentsManagerDiModule;
    private final NetworkDiModule networkDiModule;
    private final IdentificationDiModule identificationDiModule;
    private final IdentityClientDiModule identityClientDiModule;
    private final RepositoryDiModule repositoryDiModule;
    private final ConsentsClientDiModule consentsClientDiModule;
    private final StartupDiModule startupDiModule;
    private final CisRefreshDiModule cisRefreshDiModule;

    /**
     * The two handler wrappers go only to ThreadsDiModule; every other module reaches threading
     * through it.
     */
    DiModuleBuilder(PulseEnvironment pulseEnvironment,
                    HandlerWrapper androidMainHandler,
                    HandlerWrapper networkToQueueMainHandler) {
        pulseEnvironmentDiModule = new PulseEnvironmentDiModule(pulseEnvironment);
        // The repository depends only on the environment module, so it is built second and passed
        // to most later modules.
        repositoryDiModule = new RepositoryDiModule(pulseEnvironmentDiModule);
        threadsDiModule = new ThreadsDiModule(androidMainHandler, networkToQueueMainHandler);
        startupDiModule = new StartupDiModule(repositoryDiModule);
        // Takes no dependencies, but it must precede the event-client, consents-client and
        // identification modules that receive it.
        consentsManagerDiModule = new ConsentsManagerDiModule();
        identityClientDiModule = new IdentityClientDiModule(threadsDiModule, repositoryDiModule);
        eventClientDiModule = new EventClientDiModule(pulseEnvironmentDiModule, threadsDiModule, repositoryDiModule, consentsManagerDiModule);
        // Must follow the identity client module it receives.
        consentsClientDiModule = new ConsentsClientDiModule(threadsDiModule, consentsManagerDiModule, repositoryDiModule, identityClientDiModule);
        // Needs only the environment and threads modules, but must exist before configuration,
        // identification and dispatcher modules are built.
        networkDiModule = new NetworkDiModule(pulseEnvironmentDiModule, threadsDiModule);
        // Configuration needs both the network and event client modules, so it waits for them.
        configurationDiModule = new ConfigurationDiModule(pulseEnvironmentDiModule, repositoryDiModule, networkDiModule, eventClientDiModule);
        // Identification takes seven modules, including configuration, so it comes after all of
        // them.
        identificationDiModule = new IdentificationDiModule(
                pulseEnvironmentDiModule,
                threadsDiModule,
                repositoryDiModule,
                configurationDiModule,
                identityClientDiModule,
                networkDiModule,
                consentsManagerDiModule);
        // The dispatcher needs identification and configuration, which makes it one of the last
        // modules built.
        dispatcherDiModule = new DispatcherDiModule(
                pulseEnvironmentDiModule,
                threadsDiModule,
                repositoryDiModule,
                networkDiModule,
                configurationDiModule,
                identificationDiModule,
                eventClientDiModule);
        // No other module receives the live-data or refresh modules, so they close the sequence
        // and may swap places with each other.
        liveDataDiModule = new LiveDataDiModule(pulseEnvironmentDiModule, repositoryDiModule, identificationDiModule);
        cisRefreshDiModule = new CisRefreshDiModule(repositoryDiModule, identityClientDiModule, eventClientDiModule);
    }

    /**
     * Each getter forwards directly to its module; this class caches nothing.
     */
    public CisRefreshManager getCisRefreshManager() {
        return cisRefreshDiModule.provideCisRefreshManager();
    }

    public ConfigurationManager getConfigurationManager() {
        return configurationDiModule.provideConfigurationManager();
    }

    public ConfigurationRefreshManager getConfigurationRefreshManager() {
        return configurationDiModule.provideConfigurationRefreshManager();
    }

    public ConsentsClient getConsentsClient() {
        return consentsClientDiModule.provideConsentsClient();
    }

    public DispatchManager getDispatchManager() {
        return dispatcherDiModule.provideDispatchManager();
    }

    public EventClient getEventClient() {
        return eventClientDiModule.provideEventClient();
    }

    public IdentificationManager getIdentificationManager() {
        return identificationDiModule.provideIdentificationManager();
    }

    public IdentityClient getIdentityClient() {
        return identityClientDiModule.provideIdentityClient();
    }

    public LiveDataManager getLiveDataManager() {
        return liveDataDiModule.provideLiveDataManager();
    }

    public NetworkTaskManager getNetworkTaskManager() {
        return networkDiModule.provideNetworkTaskManager();
    }

    public StartupManager getStartupManager() {
        return startupDiModule.provideStartupManager();
    }
}
