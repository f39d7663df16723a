/*
 * Holds a ComponentHelper and, on invoke(), returns the result of the static readComponent called
 * with that helper.
 */
package app.callbacks;

import function.Invokable;

class ReadComponentCallback implements Invokable {
    private final ComponentHelper helper;
    
    public ReadComponentCallback(final ComponentHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public Object invoke() {
        return ComponentHelper.readComponent(this.helper);
    }
}
