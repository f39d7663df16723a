/*
 * Empty type that StorageManager.createCache returns, with keys K and values V.
 */
package util.concurrent

interface ResolverCache<K, V>
