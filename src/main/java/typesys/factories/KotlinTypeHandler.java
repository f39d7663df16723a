/*
 * Adapts TypeOperations.handleType to a one-argument function. It casts each argument to
 * KotlinType and uses the captured operations.
 */
package typesys.factories;

class KotlinTypeHandler implements functions.Function1 {

    private final TypeOperations operations;

    public KotlinTypeHandler(TypeOperations operations) {
        this.operations = operations;
    }

    @Override
    public Object invoke(Object handling) {
        return TypeOperations.handleType(this.operations, (KotlinType) handling);

    }

}
