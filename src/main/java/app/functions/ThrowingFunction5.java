package app.functions;

/**
 * A function that takes 5 arguments and produces a result.
 * @param <T1> the first argument type
 * @param <T2> the second argument type
 * @param <T3> the third argument type
 * @param <T4> the fourth argument type
 * @param <T5> the fifth argument type
 * @param <R> the result value type
 */
public interface ThrowingFunction5<T1, T2, T3, T4, T5, R> {

    /**
     * All five arguments are passed in order; the method may throw a checked exception.
     */
    R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5) throws Exception;

}
