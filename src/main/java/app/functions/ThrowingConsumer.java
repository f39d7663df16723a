package app.functions;

/**
 * Like {@link java.util.function.Consumer}, but can throw exception.
 * @param <T> the value type
 */
public interface ThrowingConsumer<T> {

   /**
    * Consumes a value.
    * @param t the value
    * @throws Exception on error
    */
   void accept(T t) throws Exception;

}
