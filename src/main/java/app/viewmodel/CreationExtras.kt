package app.viewmodel

/**
 * Container for extra inputs that can be used when creating [ViewModel]s.
 *
 * Values are stored under [Key] objects.
 *
 * @see androidx.lifecycle.ViewModelProvider.Factory
 */
abstract class CreationExtras internal constructor() {

    /**
     * Key for a value stored in a [CreationExtras] object.
     *
     * [T] is the type of the value stored under this key.
     */
    interface Key<T>

    /**
     * The backing map for this container for extra inputs.
     *
     * The extras are structured as keys to object instances.
     */
    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Returns a [T] or null property associated with a [Key] or null if that property is not set.
     *
     * @param [key] The key of the property
     * @return A [T] property or `null`
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Empty [CreationExtras] with no data.
     */
    object EmptyCreationExtras : CreationExtras() {
        /**
         * Ignores the key and always returns null, so a read here never consults the backing map.
         */
        override fun <T> get(key: Key<T>): T? = null
    }
}
