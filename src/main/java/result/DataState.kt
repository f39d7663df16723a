package result

/**
 * What one source of a screen delivered: its value, or Empty when it reported nothing.
 */
sealed class DataState<out T> {

    data class Data<out T>(val value: T) : DataState<T>()

    class Empty<out T> : DataState<T>() {
        override fun equals(other: Any?): Boolean = other is Empty<*>
        override fun hashCode(): Int = 0
    }

    fun getOrNull(): T? = (this as? Data<T>)?.value
}
