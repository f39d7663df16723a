package app.functions;

/**
 * Like {@link java.util.function.Predicate}, but can throw exception.
 * @param <T> the value type
 */
public interface ThrowingPredicate<T> {

    /**
     *
     * @param t the value
     * @return {@code true} if the predicate holds for the given value, {@code false} otherwise
     * @throws Exception can throw an exception
     */
    boolean test(T t) throws Exception;
}
