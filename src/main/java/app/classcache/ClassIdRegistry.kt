/*
 * Assigns each class a stable integer id keyed by its qualified name. keyFor and idOf reduce a
 * class to that name, and idOfName hands the shared concurrent map to the subclass's computeId.
 * New ids are drawn from an atomic counter that starts at 0.
 */
package app.classcache

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

abstract class ClassIdRegistry<K : Any, V : Any> {
    private val ids = ConcurrentHashMap<String, Int>()
    private val idCounter = AtomicInteger(0)

    fun <T : V, KK : K> keyFor(kClass: KClass<KK>): ClassIdKey<K, V, T> =
        ClassIdKey(idOf(kClass))

    fun <T : K> idOf(kClass: KClass<T>): Int =
        idOfName(kClass.qualifiedName!!)

    // New names take the next value of the counter.
    fun idOfName(keyQualifiedName: String) =
        ids.computeId(keyQualifiedName) { idCounter.getAndIncrement() }

    /**
     * Implementations decide how lookup and insert combine, and each mapper call consumes one
     * counter value.
     */
    abstract fun ConcurrentHashMap<String, Int>.computeId(key: String, mapper: (String) -> Int): Int

    protected fun allIds(): Collection<Int> = ids.values
}
