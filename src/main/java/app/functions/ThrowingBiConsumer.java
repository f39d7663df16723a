package app.functions;

/**
 * Like {@link java.util.function.BiConsumer}, but can throw exception.
 *
 * @param <T1> the first parameter type
 * @param <T2> the second parameter type
 */
public interface ThrowingBiConsumer<T1, T2> {

   /**
    * Consumes two values and may throw a checked exception.
    */
   void accept(T1 t1, T2 t2) throws Exception;
   
}
