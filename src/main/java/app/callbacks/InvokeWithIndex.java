/*
 * Captures a ViewState and an int index at construction, and invoke() passes both to
 * ComponentHelper.selectComponent and returns its result unchanged.
 */
package app.callbacks;

import function.Invokable;
import presentation.ViewState;

class InvokeWithIndex implements Invokable {
    private final ViewState state;
    private final int index;
    
    public InvokeWithIndex(final ViewState state, final int index) {
        this.state = state;
        this.index = index;
    }
    
    @Override
    public Object invoke() {
        return ComponentHelper.selectComponent(this.state, this.index);
    }
}
