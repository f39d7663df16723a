/*
 * Supplies PresenterFactory instances to an InstanceFactory-based injection setup by holding one
 * Provider per constructor dependency. get() pulls a value from each Provider and hands them to
 * newInstance, which forwards them to the PresenterFactory constructor in its parameter order. The
 * constructor and create take the same eight providers in that same order. No instance is cached,
 * so each get() builds a new PresenterFactory, and whether dependencies are shared depends on how
 * the providers themselves are scoped.
 */
package app.events;

import javax.inject.Provider;

import data.Repository;

import inject.InstanceFactory;

import model.AccountConfig;

public final class PresenterFactoryFactory implements InstanceFactory<PresenterFactory> {

    /**
     * One Provider per PresenterFactory dependency; none is resolved until get() runs, so
     * constructing this class resolves nothing.
     */
    private final Provider<AccountConfig> accountManagerProvider;
    private final Provider<Repository> repositoryProvider;
    private final Provider<ServiceComponent> componentProvider;
    private final Provider<SessionStore> controllerProvider;
    private final Provider<ConfigProvider> navigatorProvider;
    private final Provider<Logger> analyticsProvider;
    private final Provider<ResourceProvider> resourcesProvider;
    private final Provider<Navigator> presenterProvider;

    public PresenterFactoryFactory(
        Provider<ServiceComponent> componentProvider,
        Provider<Repository> repositoryProvider,
        Provider<SessionStore> controllerProvider,
        Provider<ConfigProvider> navigatorProvider,
        Provider<Logger> analyticsProvider,
        Provider<AccountConfig> accountManagerProvider,
        Provider<ResourceProvider> resourcesProvider,
        Provider<Navigator> presenterProvider
    ) {

        this.componentProvider = componentProvider;
        this.repositoryProvider = repositoryProvider;
        this.controllerProvider = controllerProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.presenterProvider = presenterProvider;
    }


    /**
     * Static equivalent of the constructor; the argument order matches PresenterFactory's
     * constructor: component, repository, controller, navigator, analytics, accountManager,
     * resources, presenter.
     */
    public static PresenterFactoryFactory create(
        Provider<ServiceComponent> componentProvider,
        Provider<Repository> repositoryProvider,
        Provider<SessionStore> controllerProvider,
        Provider<ConfigProvider> navigatorProvider,
        Provider<Logger> analyticsProvider,
        Provider<AccountConfig> accountManagerProvider,
        Provider<ResourceProvider> resourcesProvider,
        Provider<Navigator> presenterProvider
    ) {
        return new PresenterFactoryFactory(
            componentProvider,
            repositoryProvider,
            controllerProvider,
            navigatorProvider,
            analyticsProvider,
            accountManagerProvider,
            resourcesProvider,
            presenterProvider
        );
    }

    /**
     * Builds a PresenterFactory directly from already resolved values, bypassing the providers.
     */
    public static PresenterFactory newInstance(
        ServiceComponent component,
        Repository repository,
        SessionStore controller,
        ConfigProvider navigator,
        Logger analytics,
        AccountConfig accountManager,
        ResourceProvider resources,
        Navigator presenter
    ) {
        return new PresenterFactory(
            component,
            repository,
            controller,
            navigator,
            analytics,
            accountManager,
            resources,
            presenter
        );
    }

    /**
     * Resolves every provider on each call, left to right from component to presenter; a provider
     * that throws aborts the call before any PresenterFactory is made.
     */
    @Override
    public PresenterFactory get() {
        return newInstance(
            componentProvider.get(),
            repositoryProvider.get(),
            controllerProvider.get(),
            navigatorProvider.get(),
            analyticsProvider.get(),
            accountManagerProvider.get(),
            resourcesProvider.get(),
            presenterProvider.get()
        );
    }
}
