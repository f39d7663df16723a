/*
 * Holds a ComponentHelper and, on invoke(), returns the result of the static resolveComponent
 * called with that helper.
 */
package app.callbacks;

import function.Invokable;

class ResolveComponentCallback implements Invokable {
    private final ComponentHelper helper;
    
    public ResolveComponentCallback(final ComponentHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public Object invoke() {
        return ComponentHelper.resolveComponent(this.helper);
    }
}
