/*
 * Captures a Presenter so that invoke() returns ComponentHelper.createComponent for it, called
 * only when the callback runs.
 */
package app.callbacks;

import function.Invokable;
import presentation.Presenter;

class CreateComponentCallback implements Invokable {
    private final Presenter presenter;
    
    public CreateComponentCallback(final Presenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public Object invoke() {
        return ComponentHelper.createComponent(this.presenter);
    }
}
