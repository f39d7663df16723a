/*
 * Wraps a call to TypeOperations.Accumulator.build as a no-argument function, using the
 * accumulator and operations captured at construction.
 */
package typesys.factories;

class AccumulatorSupplier implements functions.Function0 {

    private final TypeOperations.Accumulator accumulator;
    private final TypeOperations operations;

    public AccumulatorSupplier(TypeOperations.Accumulator accumulator, TypeOperations operations) {
        this.accumulator = accumulator;
        this.operations = operations;
    }

    @Override
    public Object invoke() {
        return TypeOperations.Accumulator.build(this.accumulator, this.operations);
    }
}
