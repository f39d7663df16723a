package async

/**
 * The load state of one slice of a screen's data: still loading, loaded with nothing, or loaded
 * with a value. invoke() gives the loaded value, or null while loading or empty.
 */
sealed class Async<out T> {
    open operator fun invoke(): T? = null

    /** Not loaded yet. Loading states of one kind are all equal, so state streams drop repeats. */
    open class Loading<out T> : Async<T>() {
        override fun equals(other: Any?): Boolean = other != null && other::class == this::class
        override fun hashCode(): Int = this::class.hashCode()
    }

    class AsyncLoading<out T> : Loading<T>()

    /** Loaded, with no value (the source failed or had nothing). */
    class Empty<out T> : Async<T>() {
        override fun equals(other: Any?): Boolean = other is Empty<*>
        override fun hashCode(): Int = Empty::class.hashCode()
    }

    data class Success<out T>(val value: T) : Async<T>() {
        override fun invoke(): T = value
    }
}
