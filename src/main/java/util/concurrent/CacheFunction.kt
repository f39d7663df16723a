/*
 * One-argument function type that StorageManager returns from createMemoizedFunction.
 */
package util.concurrent

interface CacheFunction<P, R> : Function1<P, R>
