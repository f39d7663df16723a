/*
 * Defers TypeOperations.createOperations as a no-argument function, bound to the operations object
 * captured at construction.
 */
package typesys.factories;

class OperationsSupplier implements functions.Function0 {

    private final TypeOperations operations;

    public OperationsSupplier(TypeOperations operations) {
        this.operations = operations;
    }

    @Override
    public Object invoke() {
        return TypeOperations.createOperations(this.operations);
    }
}
