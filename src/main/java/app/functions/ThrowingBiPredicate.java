package app.functions;

/**
 * Like {@link java.util.function.BiPredicate}, but can throw exception.
 *
 * @param <T1> the first value type
 * @param <T2> the second value type
 */
public interface ThrowingBiPredicate<T1, T2> {
    /**
     * @param t1 the first value
     * @param t2 the second value
     * @return {@code true} if the predicate holds for the given values, {@code false} otherwise
     * @throws Exception can throw an exception
     */
    boolean test(T1 t1, T2 t2) throws Exception;
}
