/*
 * Wraps a loading result in a sealed type so that state holders can branch with when. The three
 * valueless states compare equal by type alone, so any two Loading instances are equal, and the
 * three keep fixed hash codes 1, 2 and 3. Success compares by value and Fail by error. invoke()
 * returns a value only for Success.
 */
package async

/**
 * One slice of a screen's data while it loads: still loading, loaded (Success), loaded with
 * nothing (Empty) or failed (Fail). invoke() gives the loaded value, or null before it is there.
 */
sealed class Async<out T>(private val loaded: T?) {

    operator fun invoke(): T? = loaded

    /** Not loaded yet. */
    class Loading<out T> : Async<T>(null) {
        override fun equals(other: Any?) = other is Loading<*>
        override fun hashCode() = 1
        override fun toString() = "Loading"
    }

    /** Not loaded yet; the state stores keep it apart from [Loading] in their checks. */
    class AsyncLoading<out T> : Async<T>(null) {
        override fun equals(other: Any?) = other is AsyncLoading<*>
        override fun hashCode() = 2
        override fun toString() = "AsyncLoading"
    }

    /** Loaded, with no value. */
    class Empty<out T> : Async<T>(null) {
        override fun equals(other: Any?) = other is Empty<*>
        override fun hashCode() = 3
        override fun toString() = "Empty"
    }

    data class Success<out T>(val value: T) : Async<T>(value)

    data class Fail<out T>(val error: Throwable) : Async<T>(null)
}
