/*
 * Holds a ComponentHelper and, on invoke(), returns the result of the static provideComponent
 * called with that helper.
 */
package app.callbacks;

import function.Invokable;

class ProvideComponentCallback implements Invokable {
    private final ComponentHelper helper;
    
    public ProvideComponentCallback(final ComponentHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public Object invoke() {
        return ComponentHelper.provideComponent(this.helper);
    }
}
