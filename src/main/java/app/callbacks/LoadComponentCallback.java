/*
 * Captures a Presenter so that invoke() returns ComponentHelper.loadComponent for it, called only
 * when the callback runs.
 */
package app.callbacks;

import function.Invokable;
import presentation.Presenter;

class LoadComponentCallback implements Invokable {
    private final Presenter presenter;
    
    public LoadComponentCallback(final Presenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public Object invoke() {
        return ComponentHelper.loadComponent(this.presenter);
    }
}
