/*
 * Adapts TypeOperations.handleDescriptor to a one-argument function. The argument is cast to
 * TypeDescriptor and paired with the captured operations.
 */
package typesys.factories;

class DescriptorHandler implements functions.Function1 {

    private final TypeOperations operations;

    public DescriptorHandler(TypeOperations operations) {
        this.operations = operations;
    }

    @Override
    public Object invoke(Object handling) {
        return TypeOperations.handleDescriptor(this.operations, (TypeDescriptor) handling);
    }

}
