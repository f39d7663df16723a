/*
 * Holds eight injected collaborators and builds a DefaultPresenter from them for each view event
 * and validators string passed to createPresenter. The collaborators are captured once in the
 * injected constructor and shared by every presenter it creates, while each call yields a new
 * presenter instance.
 */
package app.events;

import javax.inject.Inject;

import callbacks.Presenter;

import data.Repository;

import model.AccountConfig;
import model.Event;

public class PresenterFactory {

    /**
     * Field names do not match their types: navigator holds the ConfigProvider and presenter holds
     * the Navigator, so match them by type when editing.
     */
    private final AccountConfig accountManager;
    private final Repository repository;
    private final ServiceComponent component;
    private final SessionStore controller;
    private final ConfigProvider navigator;
    private final Logger analytics;
    private final ResourceProvider resources;
    private final Navigator presenter;

    /**
     * Callers such as PresenterFactoryFactory.newInstance pass arguments in this parameter order,
     * which differs from the field declaration order.
     */
    @Inject
    public PresenterFactory(ServiceComponent component,
                            Repository repository,
                            SessionStore controller,
                            ConfigProvider navigator,
                            Logger analytics,
                            AccountConfig accountManager,
                            ResourceProvider resources,
                            Navigator presenter) {
        this.component = component;

        this.repository = repository;
        this.controller = controller;
        this.navigator = navigator;
        this.analytics = analytics;
        this.accountManager = accountManager;
        this.resources = resources;
        this.presenter = presenter;
    }


    /**
     * Arguments are positional, so this order must match DefaultPresenter's constructor, with the
     * per-call view event and validators string last.
     */
    public Presenter createPresenter(Event view, String validators) {
        return new DefaultPresenter(component,
            repository,
            controller,
            navigator,
            analytics,
            accountManager,
            resources,
            presenter,
            view,
            validators);
    }
}
