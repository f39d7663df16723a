/*
 * Factory for memoizers, caches and lazy values, and the concurrency rules of each are left to
 * implementations.
 */
package util.concurrent

interface StorageManager {
    fun <K, V> createMemoizer(): Memoizer<K, V>

    fun <T> compute(computation: Function0<T>): T

    fun <T> createLazyValue(computation: Function0<T>): Producer<T>

    fun <T> createConditionalLazyValue(computation: Function0<T>): ConditionalProducer<T>

    fun <K, V> createCache(): ResolverCache<K, V>

    fun <K, V> createMemoizedFunction(compute: Function1<K, V>): CacheFunction<K, V>

    fun <K, V> createRemovableFunction(compute: Function1<K, V>): RemovableFunction<K, V>

    /**
     * Besides the computation, takes onRecursion, which maps a Boolean to a T, and postCompute,
     * which receives the computed value.
     */
    fun <T> createConditionalLazyValueWithPostCompute(
        computation: Function0<T>,
        onRecursion: Function1<Boolean, T>,
        postCompute: Function1<T, Unit>
    ): ConditionalProducer<T>

    /**
     * By its T & Any type, onRecursiveCall can never be null.
     */
    fun <T> createRecursionTolerantLazyValue(
        computation: Function0<T>,
        onRecursiveCall: T & Any
    ): ConditionalProducer<T>
}
