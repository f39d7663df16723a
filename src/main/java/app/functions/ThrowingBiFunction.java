package app.functions;

/**
 * Like {@link java.util.function.BiFunction}, but can throw exception.
 *
 * @param <T1> the first parameter type
 * @param <T2> the second parameter type
 * @param <R> the return type
 */
public interface ThrowingBiFunction<T1, T2, R> {

   /**
    * Maps two inputs to a result and may throw a checked exception.
    */
   R apply(T1 t1, T2 t2) throws Exception;

}
