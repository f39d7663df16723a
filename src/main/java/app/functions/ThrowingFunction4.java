package app.functions;

/**
 * A function that takes four arguments and produces a value.
 * @param <T1> the first argument type
 * @param <T2> the second argument type
 * @param <T3> the third argument type
 * @param <T4> the fourth argument type
 * @param <R> the return type
 */
public interface ThrowingFunction4<T1, T2, T3, T4, R> {

    /**
     * Callers must handle or declare the checked Exception this method may throw.
     */
    R apply(T1 t1, T2 t2, T3 t3, T4 t4) throws Exception;

}
