/*
 * A single shared function that casts its argument to Boolean and passes it to
 * TypeOperations.unwrap.
 */
package typesys.factories;

class BooleanUnwrapper implements functions.Function1 {

    public static final BooleanUnwrapper instance = new BooleanUnwrapper();

    public BooleanUnwrapper() {}

    @Override
    public Object invoke(Object unwrapping) {
        return TypeOperations.unwrap((Boolean) unwrapping);
    }
}
