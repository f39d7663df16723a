/*
 * Gives each thread its own java.util.Random, created on that thread's first access, which
 * AbstractPlatformRandom then draws numbers from.
 */
package util.random

internal class PlatformRandom : AbstractPlatformRandom() {
    // One java.util.Random per thread
    private val implStorage = ImplStorage()

    override val impl: java.util.Random
        get() = implStorage.get()

    private class ImplStorage : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }
}
