/*
 * Adapts TypeOperations.applyToDescriptor to a one-argument function. Arguments that are not
 * TypeDescriptor make the cast throw ClassCastException.
 */
package typesys.factories;

class DescriptorInvoker implements functions.Function1 {

    private final TypeOperations operations;

    public DescriptorInvoker(TypeOperations operations) {
        this.operations = operations;
    }

    @Override
    public Object invoke(Object invocation) {
        return TypeOperations.applyToDescriptor(this.operations, (TypeDescriptor) invocation);
    }
}
