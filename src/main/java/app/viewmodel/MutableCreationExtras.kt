package app.viewmodel

/**
 * Mutable [CreationExtras].
 *
 * @param initialExtras the initial values populated in the [CreationExtras]
 */
class MutableCreationExtras(
    initialExtras: CreationExtras,
) : CreationExtras() {
    /** Empty [MutableCreationExtras] with no initial values. */
    constructor() : this(initialExtras = CreationExtras.EmptyCreationExtras)

    init {
        // Copies the entries once at construction. Later changes to initialExtras are not seen
        // here, and set here leaves initialExtras unchanged.
        this.map.putAll(initialExtras.map)
    }

    /**
     * Returns a [T] property associated with a [Key] or null.
     *
     * @param [key] The key of the property
     * @return A [T] property or `null`
     */
    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return this.map[key] as T?
    }

    /**
     * Sets a [T] property associated with a [Key].
     *
     * @param [key] The key of the property
     * @param [t] The corresponding property, maybe `null`
     */
    public operator fun <T> set(key: Key<T>, t: T) {
        // A null value is stored as an entry. get then returns null, just as for a missing key.
        this.map[key] = t
    }
}
