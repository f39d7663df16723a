/*
 * Stores the two constructor arguments and, on invoke(), hands both to the static
 * StandingsHeadersUi.Header.resolve, returning whatever it produces.
 */
package app.callbacks;

import function.Invokable;

class InvokeWithTwoArgs implements Invokable {
    private final StandingsHeadersUi ui;
    private final StandingsHeadersUi.Header header;
    
    public InvokeWithTwoArgs(final StandingsHeadersUi ui, final StandingsHeadersUi.Header header) {
        this.ui = ui;
        this.header = header;
    }
    
    @Override
    public Object invoke() {
        return StandingsHeadersUi.Header.resolve(this.ui, this.header);
    }
}
