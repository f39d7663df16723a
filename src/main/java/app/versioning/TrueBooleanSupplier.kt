package app.versioning

/**
 * A [BooleanSupplier] which always returns true.
 */
internal object TrueBooleanSupplier : BooleanSupplier {
    /**
     * Ignores all state, so callers using it never take the false branch.
     */
    override fun get(): Boolean = true
}
