/*
 * One-argument function that also answers whether a given argument can be removed.
 */
package util.concurrent

interface RemovableFunction<P, R> : Function1<P, R> {
    fun canRemove(value: P): Boolean
}
