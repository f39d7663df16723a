package app.supplier;

import function.Function0;

import typesys.factories.SessionHolder;

// Defers the lookup on the session holder until invoked.
class ProviderAdapter implements Function0 {
    private final SessionHolder source;

    public ProviderAdapter(SessionHolder source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        // The lookup runs on every invoke, not once at construction, so each call sees the
        // holder's state at that moment.
        return SupplierHelper.resolve(this.source);
    }
}
