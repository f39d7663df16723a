/*
 * Adapts TypeOperations.applyToType to a one-argument function. Arguments that are not KotlinType
 * make the cast throw ClassCastException.
 */
package typesys.factories;

class KotlinTypeInvoker implements functions.Function1 {

    private final TypeOperations operations;

    public KotlinTypeInvoker(TypeOperations operations) {
        this.operations = operations;
    }

    @Override
    public Object invoke(Object invocation) {
        return TypeOperations.applyToType(this.operations, (KotlinType) invocation);

    }

}
