/*
 * Defers TypeCheckerHelpers.createState as a no-argument function, passing the four captured
 * values in constructor order each time it is invoked.
 */
package typesys.factories;

class StateSupplier implements functions.Function0 {

    private final SectionPartnerUi state;
    private final typemodel.TypeCheckingContext settings;
    private final typemodel.TypeCheckerSettings options;
    private final typemodel.TypeCheckerSettings extraOptions;

    public StateSupplier(SectionPartnerUi state, typemodel.TypeCheckingContext settings, typemodel.TypeCheckerSettings options, typemodel.TypeCheckerSettings extraOptions) {
        this.state = state;
        this.settings = settings;
        this.options = options;
        this.extraOptions = extraOptions;
    }

    @Override
    public Object invoke() {
        // options and extraOptions have the same type, so swapping them would still compile. Their
        // order here must match createState's parameters.
        return TypeCheckerHelpers.createState(this.state, this.settings, this.options, this.extraOptions);
    }

}
