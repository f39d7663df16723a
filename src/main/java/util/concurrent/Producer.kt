/*
 * Zero-argument function type returned by StorageManager.createLazyValue.
 */
package util.concurrent

interface Producer<T> : Function0<T>
