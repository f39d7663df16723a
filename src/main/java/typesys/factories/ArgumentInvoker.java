/*
 * Adapts TypeOperations.invokeArgument to a one-argument function. The argument must be a
 * TypeOperations.Argument, or the cast throws.
 */
package typesys.factories;

class ArgumentInvoker implements functions.Function1 {

    private final TypeOperations operations;

    public ArgumentInvoker(TypeOperations operations) {
        this.operations = operations;
    }

    @Override
    public Object invoke(Object argument) {
        return TypeOperations.invokeArgument(this.operations, ((TypeOperations.Argument) argument));
    }
}
