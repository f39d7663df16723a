/*
 * Adapts TypeCheckerHelpers.invokeCollection to a one-argument function. It captures a collection,
 * a state and two settings objects, and adds the call's argument last.
 */
package typesys.factories;

import java.util.Collection;

class CollectionInvoker implements functions.Function1 {

    private final Collection values;
    private final SectionPartnerUi state;
    private final typemodel.TypeCheckingContext settings;
    private final typemodel.TypeCheckerSettings options;

    public CollectionInvoker(Collection values, SectionPartnerUi state, typemodel.TypeCheckingContext settings, typemodel.TypeCheckerSettings options) {
        this.values = values;
        this.state = state;
        this.settings = settings;
        this.options = options;
    }

    @Override
    public Object invoke(Object invocation) {
        // The argument must be a SectionPartnerUi.TypeCheckerStateArgument, or ClassCastException
        // is thrown. The collection is held by reference, so later changes to it are seen.
        return TypeCheckerHelpers.invokeCollection(this.values, this.state, this.settings, this.options,
                ((SectionPartnerUi.TypeCheckerStateArgument) invocation));
    }
}
