package app.functions;

/** Function can throw exception. */
public interface ThrowingFunction<T,R> {

   /**
    * Maps one input to a result and may throw a checked exception.
    */
   R apply(T t) throws Exception;

}
