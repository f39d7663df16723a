/*
 * Holds an ActionHelper and, on invoke(), returns what the static resolveAction produces for that
 * helper.
 */
package app.callbacks;

import function.Invokable;

class ResolveActionCallback implements Invokable {
    private final ActionHelper helper;
    
    public ResolveActionCallback(final ActionHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public Object invoke() {
        return ActionHelper.resolveAction(this.helper);
    }
}
