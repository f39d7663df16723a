/*
 * Defers TypeParameterHolder.createHolder as a no-argument function, bound to the holder given at
 * construction.
 */
package typesys.factories;

class HolderSupplier implements functions.Function0 {

    private final TypeParameterHolder holder;

    public HolderSupplier(TypeParameterHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        return TypeParameterHolder.createHolder(this.holder);
    }

}
