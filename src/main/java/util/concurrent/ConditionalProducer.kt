/*
 * Value producer that can also report whether its value is ready.
 */
package util.concurrent

interface ConditionalProducer<T> : Function0<T> {
    fun isReady(): Boolean
}
